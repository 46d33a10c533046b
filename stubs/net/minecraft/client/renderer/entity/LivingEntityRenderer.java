// Stand-in for Minecraft's LivingEntityRenderer: draws an entity through its model.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.BufferBuilder;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    /** model */
    protected M f_115290_;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        f_115290_ = model;
        f_114477_ = shadowRadius;
    }

    /** scale: a hook for subclasses; the base leaves the pose as it is */
    protected void m_7546_(T entity, PoseStack pose, float partialTick) { }

    /** shouldShowName: nothing carries a custom name in the stand-in */
    protected boolean m_6512_(T entity) { return false; }

    /** render: scale, pose the model, draw its visible cubes into its texture's render type */
    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        pose.m_85836_();
        m_7546_(entity, pose, partialTick);
        f_115290_.m_6973_(entity, entity.f_267362_.m_267756_(), entity.f_267362_.m_267711_(partialTick), entity.f_19797_ + partialTick,
                entity.f_20885_ - entity.f_20883_, entity.m_146909_());
        ResourceLocation texture = m_5478_(entity);
        BufferBuilder buffer = (BufferBuilder) buffers.m_6299_(RenderType.m_110458_(texture));
        int before = buffer.vertices();
        f_115290_.m_7695_(pose, buffer, light, OverlayTexture.f_118083_, 1, 1, 1, 1);
        GameRenderer.DRAWN.add(String.format("%s with %s%s, scale %.2f, %d cubes%s", entity.m_6095_(), texture, Minecraft.missing(texture),
                pose.m_85850_().m_252922_().getScale(new Vector3f()).x, (buffer.vertices() - before) / 24, m_6512_(entity) ? ", name tag" : ""));
        pose.m_85849_();
    }
}
