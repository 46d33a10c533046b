/*
 * Renders the LanneRo boss with AizenModel, choosing both its texture and its size from the boss's
 * evolution stage. Both methods cap the stage at 4, so any later stage reuses the stage-4 look.
 */
package dev.lannero.client;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.lannero.LanneRo;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public final class AizenRenderer extends MobRenderer<LanneRo, AizenModel> {
    private static final ResourceLocation SKIN =
            new ResourceLocation("lannero", "textures/entity/aizen.png");

    public AizenRenderer(EntityRendererProvider.Context context) {
        super(context, new AizenModel(context.m_174023_(AizenModel.LAYER)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(LanneRo boss) {
        // Stage 0 uses the base skin, and stages 1 to 4 map to aizen_form_1 through aizen_form_4.
        // A stage of 7 still loads aizen_form_4.
        int phase = Math.min(boss.evolution(), 4);
        return phase == 0 ? SKIN : new ResourceLocation("lannero",
                "textures/entity/aizen_form_" + phase + ".png");
    }

    @Override
    protected void m_7546_(LanneRo boss, PoseStack pose, float partial) {
        // Each evolution stage grows the model a little.
        float scale = 1.0f + Math.min(boss.evolution(), 4) * 0.12f;
        // The same factor goes on all three axes: stage 2 gives 1.24, and the cap keeps the
        // largest factor at 1.48.
        pose.m_85841_(scale, scale, scale);
    }

    @Override
    protected boolean m_6512_(LanneRo boss) {
        return false;
    }
}
