// Stand-in for the host's payload event: the context a message handler runs in.
package net.minecraftforge.event.network;

public class CustomPayloadEvent {
    public static class Context {
        private boolean packetHandled;

        public void setPacketHandled(boolean handled) { packetHandled = handled; }
        public boolean getPacketHandled() { return packetHandled; }

        // Main-thread work: there is one thread here, so it runs at once.
        public void enqueueWork(Runnable work) { work.run(); }
    }
}
