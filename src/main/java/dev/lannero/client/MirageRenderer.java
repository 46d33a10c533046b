/*
 * Draws a MirageChest entity as a fixed item model instead of an entity model. Each frame it
 * pushes the pose stack, lifts it half a block and turns it opposite the entity's yaw. It then
 * renders one item stack with the entity's level and id and pops the stack. The chest texture
 * returned here is not read by that item render.
 */
package dev.lannero.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.lannero.MirageChest;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class MirageRenderer extends EntityRenderer<MirageChest> {
    private final ItemRenderer items;

    public MirageRenderer(EntityRendererProvider.Context context) {
        super(context);
        items = context.m_174025_();
        f_114477_ = 0.45f;
    }

    @Override
    public ResourceLocation m_5478_(MirageChest chest) {
        return new ResourceLocation("minecraft", "textures/entity/chest/normal.png");
    }

    @Override
    public void m_7392_(MirageChest chest, float yaw, float partial, PoseStack pose,
                       MultiBufferSource buffers, int light) {
        // Push and pop bracket the offset and rotation so they do not carry into later renders.
        pose.m_85836_();
        pose.m_85837_(0.0D, 0.5D, 0.0D);
        // The yaw is negated before rotating so the model turns with the entity.
        pose.m_252781_(Axis.f_252436_.m_252977_(-yaw));
        items.m_269128_(new ItemStack(Items.f_42009_), ItemDisplayContext.NONE, light,
                OverlayTexture.f_118083_, pose, buffers, chest.m_9236_(), chest.m_19879_());
        pose.m_85849_();
    }
}
