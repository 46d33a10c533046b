// Stand-in for Mojang's VertexConsumer.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    /** vertex: the point transformed by the matrix */
    VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z);
    /** color */
    VertexConsumer m_85950_(float r, float g, float b, float a);
    /** endVertex */
    void m_5752_();
}
