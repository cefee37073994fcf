// Stand-in for the host's payload event: the context a message handler runs in.
package net.minecraftforge.event.network;

public class CustomPayloadEvent {
    public static class Context {
        private boolean packetHandled;

        public void setPacketHandled(boolean handled) { packetHandled = handled; }
    }
}
