// Stand-in for Minecraft's ItemEntityRenderer: an item lying in the world, drawn as its item.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemDisplayContext;

public class ItemEntityRenderer extends EntityRenderer<ItemEntity> {
    public ItemEntityRenderer(EntityRendererProvider.Context context) { super(context); }

    @Override public ResourceLocation m_5478_(ItemEntity entity) { return new ResourceLocation("textures/atlas/blocks.png"); }
    @Override public void m_7392_(ItemEntity entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        // This is one static draw with no bobbing, spinning or extra copies for larger stacks,
        // unlike Minecraft.
        Minecraft.m_91087_().m_91291_().m_269128_(entity.m_32055_(), ItemDisplayContext.GROUND, light, OverlayTexture.f_118083_, pose, buffers, entity.m_9236_(), entity.m_19879_());
    }
}
