/*
 * Client-side registration and render hooks for the mod's entities and effects. The mod-bus class
 * registers AizenModel's layer, renderers for four entity types, and a purple screen-edge overlay
 * shown while the local player passes the m_21023_ check for PRESSURE. The nested forge-bus class
 * sways the camera under the same condition. It also redraws other nearby players while the check
 * passes for HYPNOSIS: one reused client-side LanneRo copies the nearest boss's form and each
 * player's pose, then replaces the player's render. The two static references behind this are
 * cleared whenever the HYPNOSIS check fails.
 */
package dev.lannero.client;

import dev.lannero.LanneRo;
import dev.lannero.AizenMod;
import dev.lannero.ClientConfig;

import java.util.Comparator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lannero", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ClientEvents {
    @SubscribeEvent
    public static void layers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(AizenModel.LAYER, AizenModel::layer);
    }

    @SubscribeEvent
    public static void overlay(RegisterGuiOverlaysEvent event) {
        event.registerAboveAll("reiatsu", (gui, graphics, partial, width, height) -> {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null || !mc.f_91074_.m_21023_(AizenMod.PRESSURE.get())) return;
            // Bar height is a quarter of the screen height, capped at 80, so a 240-high screen
            // gets 60-pixel bars. Each gradient runs from 0x59 alpha at the screen edge to fully
            // transparent towards the middle.
            int bar = Math.min(80, height / 4);
            graphics.m_280024_(0, 0, width, bar, 0x593A0C72, 0x003A0C72);
            graphics.m_280024_(0, height - bar, width, height, 0x003A0C72, 0x593A0C72);
        });
    }

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        // AIZEN and WANDERING share AizenRenderer, while PLAYER_SPELL gets NoopRenderer and draws
        // nothing.
        event.registerEntityRenderer(AizenMod.AIZEN.get(), AizenRenderer::new);
        event.registerEntityRenderer(AizenMod.WANDERING.get(), AizenRenderer::new);
        event.registerEntityRenderer(AizenMod.MIRAGE.get(), MirageRenderer::new);
        event.registerEntityRenderer(AizenMod.PLAYER_SPELL.get(), NoopRenderer::new);
    }

    @Mod.EventBusSubscriber(modid = "lannero", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static final class HypnosisRendering {
        @SubscribeEvent
        public static void pressureCamera(ViewportEvent.ComputeCameraAngles event) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null || !ClientConfig.PRESSURE_SHAKE.get()
                    || !mc.f_91074_.m_21023_(AizenMod.PRESSURE.get())) return;
            // Tick count plus partial tick keeps the sway smooth between ticks. Roll swings by up
            // to 0.18 and pitch by up to 0.10, at different rates.
            double t = mc.f_91074_.f_19797_ + event.getPartialTick();
            event.setRoll(event.getRoll() + (float) Math.sin(t * 1.8D) * 0.18F);
            event.setPitch(event.getPitch() + (float) Math.cos(t * 2.1D) * 0.10F);
        }

        /**
         * A single LanneRo is reused as the disguise for every player drawn, and it is recreated
         * when its level differs from the current one.
         */
        private static LanneRo disguise;
        /**
         * Nearest boss whose form the disguise copies; it is searched for again once it is dead,
         * removed, or in another level.
         */
        private static LanneRo hypnosisBoss;

        @SubscribeEvent
        public static void resetHypnosis(TickEvent.ClientTickEvent event) {
            // Clears both references at the end of any tick without the HYPNOSIS check passing,
            // even when no player render happens.
            if (event.phase != TickEvent.Phase.END) return;
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null || mc.f_91073_ == null
                    || !mc.f_91074_.m_21023_(AizenMod.HYPNOSIS.get())) {
                disguise = null;
                hypnosisBoss = null;
            }
        }

        @SubscribeEvent
        public static void player(RenderPlayerEvent.Pre event) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null || mc.f_91073_ == null
                    || !mc.f_91074_.m_21023_(AizenMod.HYPNOSIS.get())) {
                disguise = null;
                hypnosisBoss = null;
                return;
            }
            Player rendered = event.getEntity();
            // Skips the local player, players failing the m_5833_ or m_20177_ checks, and anyone
            // farther than 32 blocks (1024 is 32 squared).
            if (rendered == mc.f_91074_ || rendered.m_5833_()
                    || rendered.m_20177_(mc.f_91074_)
                    || rendered.m_20280_(mc.f_91074_) > 1024.0D) return;
            if (disguise == null || disguise.m_9236_() != mc.f_91073_) {
                disguise = AizenMod.AIZEN.get().m_20615_(mc.f_91073_);
            }
            // If m_20615_ gave no entity, the player is drawn normally.
            if (disguise == null) return;
            if (hypnosisBoss == null || hypnosisBoss.m_9236_() != mc.f_91073_ || !hypnosisBoss.m_6084_() || hypnosisBoss.m_213877_()) {
                // Searches an inflated 96-block box and takes the boss with the smallest squared
                // distance. If none is found, the disguise keeps whatever form it already had.
                hypnosisBoss = mc.f_91073_.m_6443_(LanneRo.class, mc.f_91074_.m_20191_().m_82400_(96.0D),
                                boss -> boss.m_6084_() && !boss.m_20145_())
                        .stream().min(Comparator.comparingDouble(boss -> boss.m_20280_(mc.f_91074_))).orElse(null);
            }
            if (hypnosisBoss != null) disguise.copyHypnosisForm(hypnosisBoss);
            // Mirror the player's pose and animation state onto the stand-in boss.
            disguise.m_146884_(rendered.m_20182_());
            disguise.f_19797_ = rendered.f_19797_;
            disguise.f_20883_ = rendered.f_20883_;
            disguise.f_20884_ = rendered.f_20884_;
            disguise.m_146926_(rendered.m_146909_());
            disguise.f_19860_ = rendered.f_19860_;
            disguise.m_146922_(rendered.m_146908_());
            disguise.f_19859_ = rendered.f_19859_;
            disguise.f_20885_ = rendered.f_20885_;
            disguise.f_20886_ = rendered.f_20886_;
            disguise.f_20921_ = rendered.f_20921_;
            disguise.f_20920_ = rendered.f_20920_;
            disguise.f_20916_ = rendered.f_20916_;
            disguise.f_20919_ = rendered.f_20919_;
            disguise.m_20124_(rendered.m_20089_());
            // The position is set, speed is advanced by the gap between the two speeds so they
            // match, and the position is then set again to undo what that update moved.
            disguise.f_267362_.m_267771_(rendered.f_267362_.m_267711_(0.0F));
            disguise.f_267362_.m_267566_(rendered.f_267362_.m_267756_() - disguise.f_267362_.m_267756_(), 1.0F);
            disguise.f_267362_.m_267771_(rendered.f_267362_.m_267731_());

            // Cancelling suppresses the normal player render. The disguise is drawn with the
            // player's yaw, partial tick, pose stack, buffers and light, so it takes the player's
            // place.
            event.setCanceled(true);
            EntityRenderer<? super LanneRo> renderer = mc.m_91290_().m_114382_(disguise);
            renderer.m_7392_(disguise, rendered.m_146908_(), event.getPartialTick(), event.getPoseStack(),
                    event.getMultiBufferSource(), event.getPackedLight());
        }
    }
}
