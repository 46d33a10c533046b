// Stand-in for Minecraft's MultiBufferSource: a vertex buffer per render type.
package net.minecraft.client.renderer;

import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    /** immediateWithBuffers: fixed buffers for the given types, the shared one for any other */
    static BufferSource m_109900_(Map<RenderType, BufferBuilder> fixed, BufferBuilder shared) { return new BufferSource(shared, fixed); }

    class BufferSource implements MultiBufferSource {
        private final BufferBuilder shared;
        private final Map<RenderType, BufferBuilder> fixed;

        protected BufferSource(BufferBuilder shared, Map<RenderType, BufferBuilder> fixed) { this.shared = shared; this.fixed = fixed; }

        @Override public VertexConsumer m_6299_(RenderType type) { return fixed.getOrDefault(type, shared); }
        /** endBatch */
        public void m_109912_(RenderType type) { throw new UnsupportedOperationException("MultiBufferSource.BufferSource.m_109912_"); }
    }
}
