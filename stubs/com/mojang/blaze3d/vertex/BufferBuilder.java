// Stand-in for Mojang's BufferBuilder: a vertex buffer of a fixed starting capacity.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public class BufferBuilder implements VertexConsumer {
    private final int capacity;

    public BufferBuilder(int capacity) { this.capacity = capacity; }

    @Override public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) { throw new UnsupportedOperationException("BufferBuilder.m_252986_"); }
    @Override public VertexConsumer m_85950_(float r, float g, float b, float a) { throw new UnsupportedOperationException("BufferBuilder.m_85950_"); }
    @Override public void m_5752_() { throw new UnsupportedOperationException("BufferBuilder.m_5752_"); }
    @Override public String toString() { return "BufferBuilder[" + capacity + "]"; }
}
