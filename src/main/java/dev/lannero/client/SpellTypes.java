/*
 * Holds two RenderType constants built with RenderType's protected factory and state fields, which
 * is why the class extends RenderType. Its private constructor is never called.
 */
package dev.lannero.client;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.RenderType;

final class SpellTypes extends RenderType {
    private SpellTypes() {
        super("unused", DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS,
                256, false, false, () -> {}, () -> {});
    }

    /**
     * SOLID and GLOW share format, quads and several states, but differ in buffer size (8192
     * against 16384), the fifth argument, and two state entries.
     */
    static final RenderType SOLID = m_173215_("aizen_solid", DefaultVertexFormat.f_85815_,
            VertexFormat.Mode.QUADS, 8192, false, true,
            CompositeState.m_110628_().m_173292_(f_173104_).m_110685_(f_110139_)
                    .m_110661_(f_110110_).m_110663_(f_110113_)
                    .m_110687_(f_110114_).m_110691_(false));

    static final RenderType GLOW = m_173215_("aizen_glow", DefaultVertexFormat.f_85815_,
            VertexFormat.Mode.QUADS, 16384, false, false,
            CompositeState.m_110628_().m_173292_(f_173104_).m_110685_(f_110136_)
                    .m_110661_(f_110110_).m_110663_(f_110113_)
                    .m_110687_(f_110115_).m_110691_(false));
}
