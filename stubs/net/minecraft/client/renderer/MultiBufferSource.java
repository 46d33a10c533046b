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
        private final Map<RenderType, BufferBuilder> fixed;

        protected BufferSource(BufferBuilder shared, Map<RenderType, BufferBuilder> fixed) { this.fixed = fixed; }

        private final Map<RenderType, BufferBuilder> used = new java.util.LinkedHashMap<>();
        /** getBuffer: the fixed buffer of the type, else the shared one (drawn per type, so each type's count stays its own) */
        @Override public VertexConsumer m_6299_(RenderType type) {
            return fixed.containsKey(type) ? fixed.get(type) : used.computeIfAbsent(type, t -> new BufferBuilder(256));
        }
        /** endBatch: draws what the type's buffer holds */
        public void m_109912_(RenderType type) {
            BufferBuilder buffer = fixed.containsKey(type) ? fixed.get(type) : used.remove(type);
            if (buffer != null) net.minecraft.client.renderer.GameRenderer.drawn(type, buffer.draw());
        }
        /** endBatch: draws every type */
        public void m_109911_() { fixed.keySet().forEach(this::m_109912_); java.util.List.copyOf(used.keySet()).forEach(this::m_109912_); }
    }
}
