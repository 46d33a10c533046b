// Stand-in for Minecraft's FriendlyByteBuf: a growable byte buffer with a write and a read position.
package net.minecraft.network;

import java.util.Arrays;

public class FriendlyByteBuf {
    private byte[] data = new byte[16];
    private int writer, reader;

    public FriendlyByteBuf writeByte(int value) {
        if (writer == data.length) data = Arrays.copyOf(data, writer * 2);
        data[writer++] = (byte) value;
        return this;
    }
    public byte readByte() {
        if (reader >= writer) throw new IndexOutOfBoundsException("readByte past end " + writer);
        return data[reader++];
    }
    public int readableBytes() { return writer - reader; }
}
