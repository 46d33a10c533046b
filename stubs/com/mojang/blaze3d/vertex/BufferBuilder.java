// Stand-in for Mojang's BufferBuilder: counts the vertices written to it until it is drawn.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public class BufferBuilder implements VertexConsumer {
    private final int capacity;
    private int vertices;

    public BufferBuilder(int capacity) { this.capacity = capacity; }

    @Override public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) { vertices++; return this; }
    @Override public VertexConsumer m_85950_(float r, float g, float b, float a) { return this; }
    @Override public void m_5752_() { }
    /** The vertices written since the last draw. */
    public int vertices() { return vertices; }
    /** Draws what was written: returns the count and empties the buffer. */
    public int draw() { int n = vertices; vertices = 0; return n; }
    @Override public String toString() { return "BufferBuilder[" + capacity + "]"; }
}
