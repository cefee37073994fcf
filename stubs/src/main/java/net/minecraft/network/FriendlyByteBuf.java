// Stand-in for the host's packet buffer: bytes written in order and read back in order.
package net.minecraft.network;

import java.util.Arrays;

/**
 * Only shorts can be written and read here.
 */
public class FriendlyByteBuf {
    private byte[] bytes = new byte[16];
    private int writerIndex;
    private int readerIndex;

    public FriendlyByteBuf writeShort(int value) {
        if (writerIndex + 2 > bytes.length) bytes = Arrays.copyOf(bytes, bytes.length * 2);
        bytes[writerIndex++] = (byte) (value >> 8);
        bytes[writerIndex++] = (byte) value;
        return this;
    }

    public short readShort() {
        if (readerIndex + 2 > writerIndex) throw new IndexOutOfBoundsException("readShort past the end of the buffer");
        int high = bytes[readerIndex++] & 0xFF;
        int low = bytes[readerIndex++] & 0xFF;
        return (short) (high << 8 | low);
    }
}
