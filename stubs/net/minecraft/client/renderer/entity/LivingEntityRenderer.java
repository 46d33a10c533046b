// Stand-in for Minecraft's LivingEntityRenderer: draws an entity through its model.
package net.minecraft.client.renderer.entity;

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

    /** shouldShowName */
    protected boolean m_6512_(T entity) { throw new UnsupportedOperationException("LivingEntityRenderer.m_6512_"); }

    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        throw new UnsupportedOperationException("LivingEntityRenderer.m_7392_");
    }
}
