// Stand-in for Minecraft's RenderType: a named vertex format, draw mode, buffer size and state.
package net.minecraft.client.renderer;

import java.util.List;
import java.util.Objects;

import com.mojang.blaze3d.vertex.VertexFormat;

public class RenderType extends RenderStateShard {
    private final VertexFormat format;
    private final VertexFormat.Mode mode;
    private final int bufferSize;
    private final boolean affectsCrumbling, sortOnUpload;
    private final CompositeState state;

    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setup, Runnable clear) {
        this(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setup, clear, null);
    }

    private RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setup, Runnable clear, CompositeState state) {
        super(name, setup, clear);
        this.format = format; this.mode = mode; this.bufferSize = bufferSize;
        this.affectsCrumbling = affectsCrumbling; this.sortOnUpload = sortOnUpload; this.state = state;
    }

    /** entityCutoutNoCull: an entity's model with its texture */
    public static RenderType m_110458_(net.minecraft.resources.ResourceLocation texture) {
        // Each call makes a new stateless type that is unequal to any earlier one for the same
        // texture, whereas Minecraft memoizes this type per texture.
        return new RenderType("entity_cutout_no_cull " + texture, com.mojang.blaze3d.vertex.DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, 256, true, false, () -> { }, () -> { });
    }
    /** The type's name. */
    public String name() { return f_110133_; }
    /** create */
    public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        // Setup and clear are empty here, whereas in Minecraft a composite type's setup and clear
        // run those of each shard in its state.
        return new RenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, () -> { }, () -> { }, state);
    }

    @Override public String toString() {
        return "RenderType[" + f_110133_ + ":" + format + ", " + mode + ", " + bufferSize + (affectsCrumbling ? ", crumbling" : "") + (sortOnUpload ? ", sorted" : "") + (state == null ? "" : ", " + state) + "]";
    }

    public static final class CompositeState {
        private final List<RenderStateShard> shards;
        private final boolean outline;

        private CompositeState(List<RenderStateShard> shards, boolean outline) { this.shards = shards; this.outline = outline; }

        /** builder */
        public static CompositeStateBuilder m_110628_() { return new CompositeStateBuilder(); }

        @Override public String toString() { return shards + (outline ? " outline" : ""); }

        public static final class CompositeStateBuilder {
            private ShaderStateShard shader;
            private TransparencyStateShard transparency;
            private CullStateShard cull;
            private DepthTestStateShard depth;
            private WriteMaskStateShard writeMask;

            /** setShaderState */
            public CompositeStateBuilder m_173292_(ShaderStateShard s) { shader = s; return this; }
            /** setTransparencyState */
            public CompositeStateBuilder m_110685_(TransparencyStateShard s) { transparency = s; return this; }
            /** setCullState */
            public CompositeStateBuilder m_110661_(CullStateShard s) { cull = s; return this; }
            /** setDepthTestState */
            public CompositeStateBuilder m_110663_(DepthTestStateShard s) { depth = s; return this; }
            /** setWriteMaskState */
            public CompositeStateBuilder m_110687_(WriteMaskStateShard s) { writeMask = s; return this; }
            /** createCompositeState */
            public CompositeState m_110691_(boolean outline) {
                // Unset shards are dropped here, whereas Minecraft's builder starts every kind at
                // a default and keeps them all.
                return new CompositeState(java.util.stream.Stream.of(shader, transparency, cull, depth, writeMask)
                        .filter(Objects::nonNull).map(RenderStateShard.class::cast).toList(), outline);
            }
        }
    }
}
