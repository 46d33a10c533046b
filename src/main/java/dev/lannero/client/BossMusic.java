/*
 * Plays a looping theme while a live LanneRo boss that passes the m_20145_ check is within 40
 * blocks of the local player, and lowers the theme while voice lines play. The sound event handler
 * records a game time until which the theme is ducked. The tick handler checks for a boss on every
 * tenth tick, starts a single Theme if the ogg resource exists, and tells it whether it is still
 * wanted. Theme then fades its own volume each tick and stops itself, and all three share the
 * static fields below.
 */
package dev.lannero.client;

import dev.lannero.LanneRo;
import dev.lannero.AizenMod;
import dev.lannero.ClientConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lannero", value = Dist.CLIENT)
public final class BossMusic {
    /**
     * The one running theme, or null; it is cleared when the world goes away or when m_120403_ no
     * longer reports it.
     */
    private static Theme playing;
    private static int counter;
    /**
     * Game time before which the theme is ducked; it is reset to 0 when the world or player is
     * gone.
     */
    private static long voiceUntil;

    @SubscribeEvent
    public static void voice(PlaySoundEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || event.getOriginalSound() == null) return;
        // Each recognised voice id pushes the deadline out: at time 1000, hado99 ducks until 1200
        // and greeting until 1090. Math.max stops a shorter line from cutting a longer duck short.
        ResourceLocation id = event.getOriginalSound().m_7904_();
        // Voice lines duck the theme until this game time.
        if (id.equals(new ResourceLocation("lannero", "hado99_voice"))) voiceUntil = Math.max(voiceUntil, mc.f_91073_.m_46467_() + 200);
        else if (id.equals(new ResourceLocation("lannero", "greeting_voice"))) voiceUntil = Math.max(voiceUntil, mc.f_91073_.m_46467_() + 90);
    }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        // With no world or player, any theme is stopped and the state is reset, so the next world
        // starts silent.
        if (mc.f_91073_ == null || mc.f_91074_ == null) {
            if (playing != null) mc.m_91106_().m_120399_(playing);
            playing = null;
            voiceUntil = 0;
            return;
        }
        // The boss search below runs only on every tenth client tick.
        if (++counter % 10 != 0) return;

        // 1600 is 40 squared, so the distance test trims the 40-block box search to a sphere. The
        // config toggle and the player's m_6084_ check must also pass.
        boolean encounter = ClientConfig.THEME.get() && mc.f_91074_.m_6084_() && !mc.f_91073_
                .m_6443_(LanneRo.class, mc.f_91074_.m_20191_().m_82400_(40.0),
                        boss -> boss.m_6084_() && !boss.m_20145_() && boss.m_20280_(mc.f_91074_) <= 1600.0).isEmpty();
        if (playing != null && !mc.m_91106_().m_120403_(playing)) playing = null;
        // A theme starts only when the ogg resource exists, so a missing file means no instance is
        // created.
        if (encounter && playing == null && mc.m_91098_()
                .m_213713_(new ResourceLocation("lannero", "sounds/aizen_theme.ogg")).isPresent()) {
            playing = new Theme(mc.f_91073_);
            mc.m_91397_().m_120186_();
            mc.m_91106_().m_120367_(playing);
        }
        // Setting wanted to false lets the Theme fade out and stop itself rather than cutting off.
        if (playing != null) {
            playing.wanted = encounter;
            if (encounter) mc.m_91397_().m_120186_();
        }
    }

    /**
     * Non-attenuated music sound whose volume starts at 0.01 and is steered towards a target by
     * its own per-tick method.
     */
    private static final class Theme extends AbstractTickableSoundInstance {
        private final ClientLevel world;
        private boolean wanted = true;

        Theme(ClientLevel world) {
            super(AizenMod.THEME.get(), SoundSource.MUSIC, SoundInstance.m_235150_());
            this.world = world;
            this.f_119578_ = true;
            this.f_119579_ = 0;
            this.f_119573_ = 0.01f;
            this.f_119580_ = Attenuation.NONE;
            this.f_119582_ = true;
        }

        @Override
        public void m_7788_() {
            Minecraft mc = Minecraft.m_91087_();
            // Stops if the level it was created for has been replaced or the player is gone.
            if (mc.f_91073_ != world || mc.f_91074_ == null) {
                m_119609_();
                return;
            }
            float target = wanted ? ClientConfig.VOLUME.get().floatValue() : 0f;
            // Ducking scales the target, so a configured volume of 1.0 becomes 0.28 during a voice
            // line.
            if (world.m_46467_() < voiceUntil) target *= 0.28f;
            // Fade towards the target volume in small steps.
            this.f_119573_ += Math.max(-0.025f, Math.min(0.025f, target - this.f_119573_));
            // Each step moves the volume by at most 0.025, so fading from 1.0 to 0 takes 40 ticks.
            // An unwanted theme stops once its volume is at or below 0.001.
            if (!wanted && this.f_119573_ <= 0.001f) m_119609_();
        }
    }
}
