// Stand-in for Minecraft's ModelPart: a posed node of cubes and named children.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
    /** x, y, z: the pivot */
    public float f_104200_, f_104201_, f_104202_;
    /** xRot, yRot, zRot */
    public float f_104203_, f_104204_, f_104205_;
    /** visible */
    public boolean f_104207_ = true;
    public final List<Cube> cubes;
    public final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) { this.cubes = cubes; this.children = children; }

    /** getChild */
    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /** loadPose */
    public void m_171322_(PartPose pose) {
        f_104200_ = pose.f_171405_; f_104201_ = pose.f_171406_; f_104202_ = pose.f_171407_;
        f_104203_ = pose.f_171408_; f_104204_ = pose.f_171409_; f_104205_ = pose.f_171410_;
    }

    /** copyFrom */
    public void m_104315_(ModelPart o) {
        f_104200_ = o.f_104200_; f_104201_ = o.f_104201_; f_104202_ = o.f_104202_;
        f_104203_ = o.f_104203_; f_104204_ = o.f_104204_; f_104205_ = o.f_104205_;
    }

    /** render: the visible cubes, each a box of 24 vertices, then the children, in this part's pose */
    public void m_104301_(com.mojang.blaze3d.vertex.PoseStack pose, com.mojang.blaze3d.vertex.VertexConsumer buffer, int light, int overlay) {
        if (!f_104207_) return;
        pose.m_85836_();
        pose.m_85837_(f_104200_ / 16, f_104201_ / 16, f_104202_ / 16);
        pose.m_85850_().m_252922_().rotateZYX(f_104205_, f_104204_, f_104203_);
        org.joml.Matrix4f m = pose.m_85850_().m_252922_();
        for (Cube c : cubes) for (int face = 0; face < 6; face++) for (int corner = 0; corner < 4; corner++) {
            int a = face / 2, hi = face % 2, b = (corner + 1) / 2 % 2, d = corner / 2;
            float[] p = {c.x(), c.y(), c.z()}, s = {c.w(), c.h(), c.d()};
            p[a] += hi * s[a]; p[(a + 1) % 3] += b * s[(a + 1) % 3]; p[(a + 2) % 3] += d * s[(a + 2) % 3];
            buffer.m_252986_(m, p[0] / 16, p[1] / 16, p[2] / 16).m_85950_(1, 1, 1, 1).m_5752_();
        }
        for (ModelPart child : children.values()) child.m_104301_(pose, buffer, light, overlay);
        pose.m_85849_();
    }

    /** A box: texture offset u, v; corner x, y, z and size w, h, d, in model units from the pivot. */
    public record Cube(int u, int v, float x, float y, float z, float w, float h, float d) { }
}
