// Stand-in for Minecraft's CubeListBuilder: the cubes of one part, each with its texture offset.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

public final class CubeListBuilder {
    final List<ModelPart.Cube> cubes = new ArrayList<>();
    private int u, v;

    /** create */
    public static CubeListBuilder m_171558_() { return new CubeListBuilder(); }
    /** texOffs */
    public CubeListBuilder m_171514_(int u, int v) { this.u = u; this.v = v; return this; }
    /** addBox */
    public CubeListBuilder m_171481_(float x, float y, float z, float w, float h, float d) { cubes.add(new ModelPart.Cube(u, v, x, y, z, w, h, d)); return this; }
}
