/*
 * Drives the client through the render verb and reads the text each frame prints: the model, skin,
 * scale and cube count drawn for each boss stage, how the arms are posed, how many glow vertices
 * are drawn, the pressure overlay and camera roll, the hypnosis disguise of other players and the
 * boss music. Counts are read from that text by number, which returns 0 when a line is absent, so
 * a missing line fails a greater-than check instead of throwing. Tests that read a client config
 * edit the toml file in the run directory and then start a new Game so it is read again. Several
 * tests make the boss go through a transformation by calling its death method after setting its
 * health to 0.
 */
package dev.lannero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dev.lannero.client.AizenModel;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientTest {
    @TempDir File dir;

    /** A player whom nothing can hurt, with Aizen eight blocks ahead. */
    private Game withBoss() {
        Game game = new Game(dir);
        game.main.player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100000, 4));
        game.run("give aizen_spawn_egg", "use-on 0 63 8", "tick 1");
        return game;
    }

    /**
     * Takes the first capture group of the first match; with no match the result is 0.
     */
    private static int number(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    @Test void theBossIsDrawnBySkinScaleAndPartsOfItsStage() {
        Game game = withBoss();
        LanneRo boss = game.find(LanneRo.class);
        int[] cubes = new int[5];
        // Stage 0 is the boss as spawned, and each later stage comes from one more death; the
        // scale is 1 + stage × 0.12, from 1.00 up to 1.48, printed to two places, and the skin
        // goes from aizen.png to aizen_form_1.png up to aizen_form_4.png.
        for (int stage = 0; stage <= 4; stage++) {
            if (stage > 0) { boss.m_21153_(0); boss.m_6667_(boss.m_269291_().m_269104_(boss, boss)); }
            String frame = game.run("tick 1", "render");
            String skin = stage == 0 ? "aizen.png" : "aizen_form_" + stage + ".png";
            assertTrue(frame.contains("lannero:aizen with lannero:textures/entity/" + skin + ", scale " + String.format("%.2f", 1 + stage * 0.12f)), frame);
            cubes[stage] = number(frame, "scale [0-9.]+, (\\d+) cubes");
        }
        // All five stages must draw a different number of cubes.
        assertEquals(5, java.util.Arrays.stream(cubes).distinct().count(), java.util.Arrays.toString(cubes));
        // From the third form at least 66 more cubes are drawn than in the second.
        assertTrue(cubes[3] >= cubes[2] + 66, "the wings from the third form");
    }

    @Test void thePoseFollowsSlashesCastsAndTheTransformation() {
        Game game = withBoss();
        // The model is built from the registered layer definition and posed from the client-side
        // copy of the boss, whose fields reflect what the server sent.
        AizenModel model = new AizenModel(Minecraft().layerDefinitions.get(AizenModel.LAYER).get().m_171564_());
        LanneRo boss = game.find(LanneRo.class), copy = (LanneRo) Minecraft().f_91073_.entityList().stream().filter(LanneRo.class::isInstance).findFirst().orElseThrow();
        java.util.Set<String> arms = new java.util.HashSet<>();
        for (String step : new String[]{"tick 1", "/aizen cast 63", "tick 60", "technique 5", "slash", "revive"}) {
            if (step.equals("technique 5")) boss.startTechnique(5, game.main.player);
            else if (step.equals("slash")) for (int i = 0; i < 400 && copy.f_20921_ == 0; i++) game.run("tick 1");
            else if (step.equals("revive")) { boss.m_21153_(0); boss.m_6667_(boss.m_269291_().m_269104_(boss, boss)); }
            else game.run(step);
            game.run("tick 1");
            // The copy's f_19797_ is passed as the age for the pose.
            model.m_6973_(copy, 0, 0, copy.f_19797_, 0, 0);
            // Technique 5 moves the forearm part on its own, to -0.5.
            if (step.equals("technique 5")) assertEquals(-0.5f, model.f_102812_.m_171324_("forearm").f_104203_, "its own elbow");
            // The key joins three arm values, and Set.add fails on a repeat, so each step must
            // leave the arms in a combination not seen at any earlier step.
            assertTrue(arms.add(model.f_102811_.f_104203_ + " " + model.f_102812_.f_104203_ + " " + model.f_102811_.f_104205_) && (!step.equals("slash") || copy.f_20921_ > 0), step + " moves the arms");
        }
    }

    @Test void theMirageChestIsAChestItemAndAPlayerSpellDrawsNothing() {
        Game game = new Game(dir);
        // The chest entity is created and added by hand at 0.5 64 4.5, before the sword is used.
        MirageChest chest = AizenMod.MIRAGE.get().m_20615_(game.main.server.m_129783_());
        chest.m_6021_(0.5, 64, 4.5);
        game.main.server.m_129783_().m_7967_(chest);
        String frame = game.run("give kyoka_suigetsu", "use", "tick 1", "render");
        // The mirage is drawn as the chest item, and casting from the sword draws nothing for the
        // player spell.
        assertTrue(frame.contains("item minecraft:chest (none)"), frame);
        assertFalse(frame.contains("player_spell"), frame);
    }

    @Test void combatEffectsFollowTheFight() {
        Game game = withBoss();
        // With the boss simply standing there, some glow is already drawn.
        int aura = number(game.run("render"), "vertices aizen_glow: (\\d+)");
        assertTrue(aura > 0);
        // A Hadō 99 cast, 100 ticks into it, draws more glow vertices than the idle aura.
        int casting = number(game.run("/aizen cast 99", "tick 100", "render"), "vertices aizen_glow: (\\d+)");
        assertTrue(casting > aura, casting + " against " + aura);
        game.run("tick 200");
        LanneRo boss = game.find(LanneRo.class);
        boss.m_21153_(0);
        boss.m_6667_(boss.m_269291_().m_269104_(boss, boss));
        // One tick into a transformation, the glow is again above the idle count.
        assertTrue(number(game.run("tick 1", "render"), "vertices aizen_glow: (\\d+)") > aura, "the transformation");
        // Steve joins three blocks off, and his frame is taken as the count to beat once the main
        // player is hypnotised.
        game.run("tick 100", "join Steve", "as Steve tp 3 64 3", "tick 1");
        int before = number(game.run("render"), "vertices aizen_glow: (\\d+)");
        game.main.player.m_7292_(new MobEffectInstance(AizenMod.HYPNOSIS.get(), 100));
        assertTrue(number(game.run("tick 1", "render"), "vertices aizen_glow: (\\d+)") > before, "Steve's aura under hypnosis");
    }

    @Test void theReiatsuOverlayAndTheCameraShakeUnderPressure() throws Exception {
        Game game = new Game(dir);
        // With no pressure there is no gradient and the camera roll prints as 0.000.
        String calm = game.run("render");
        assertFalse(calm.contains("gradient"));
        assertTrue(calm.contains("roll 0.000"));
        game.main.player.m_7292_(new MobEffectInstance(AizenMod.PRESSURE.get(), 100));
        String pressed = game.run("tick 1", "render");
        // The top band spans y 0 to 60 and the bottom band y 180 to 240, across width 427, each
        // swapping the other's start and end colour.
        assertTrue(pressed.contains("gradient 0 0 to 427 60, 593A0C72 to 003A0C72") && pressed.contains("gradient 0 180 to 427 240, 003A0C72 to 593A0C72"), pressed);
        assertFalse(pressed.contains("roll 0.000"), pressed);
        Path config = dir.toPath().resolve("config/lannero-client.toml");
        // Turning the shake off in the client config and starting again keeps the roll at 0.000
        // under pressure.
        Files.writeString(config, Files.readString(config).replace("spiritualPressureCameraShake = true", "spiritualPressureCameraShake = false"));
        game = new Game(dir);
        game.main.player.m_7292_(new MobEffectInstance(AizenMod.PRESSURE.get(), 100));
        assertTrue(game.run("tick 1", "render").contains("roll 0.000"));
    }

    @Test void hypnotizedPlayersSeeOthersAsAizenInTheBossForm() {
        Game game = withBoss();
        LanneRo boss = game.find(LanneRo.class);
        // One death puts the boss in its first form, the form the disguise uses.
        boss.m_21153_(0);
        boss.m_6667_(boss.m_269291_().m_269104_(boss, boss));
        // Steve is close and Far is 40 blocks away, and both are drawn as players before any
        // hypnosis.
        game.run("join Steve", "as Steve tp 3 64 -3", "join Far", "as Far tp 0 64 -40", "tick 1");
        String frame = game.run("render");
        assertTrue(frame.contains("player Steve") && frame.contains("player Far"), frame);
        game.main.player.m_7292_(new MobEffectInstance(AizenMod.HYPNOSIS.get(), 100));
        frame = game.run("tick 1", "render");
        assertFalse(frame.contains("player Steve"), frame);
        assertTrue(frame.contains("player Far"), frame);
        // Splitting with limit -1 counts the matches: two first-form models are drawn, the boss
        // and the disguised Steve, while Far is still drawn as a player.
        assertEquals(2, frame.split("lannero:aizen with lannero:textures/entity/aizen_form_1.png", -1).length - 1, frame);
        // As a spectator Steve is drawn as a player again.
        frame = game.run("as Steve gamemode spectator", "tick 1", "render");
        assertTrue(frame.contains("player Steve"), "a spectator is not disguised: " + frame);
    }

    @Test void bossMusicFromAResourcePack() throws Exception {
        Game game = withBoss();
        // Without an aizen_theme.ogg in a resource pack no theme plays.
        assertFalse(game.run("tick 20", "render").contains("aizen_theme"), "no ogg, no theme");
        Path ogg = dir.toPath().resolve("resourcepacks/theme/assets/lannero/sounds/aizen_theme.ogg");
        Files.createDirectories(ogg.getParent());
        // The greeting's sound file is copied in as the theme from ../classes, relative to the
        // working directory.
        Files.copy(Path.of("../classes/assets/lannero/sounds/greeting_voice.ogg"), ogg);
        game = withBoss();
        // While the greeting plays the theme is at 0.182, and 100 ticks later it is back at 0.650.
        assertTrue(game.run("tick 30", "render").contains("sound lannero:aizen_theme, volume 0.182"), "ducked under the greeting");
        String back = game.run("tick 100", "render");
        assertTrue(back.contains("sound lannero:aizen_theme, volume 0.650"), back);
        assertTrue(game.main.player != null && Minecraft().m_91397_().stops > 0);
        game.find(LanneRo.class).m_146870_();
        // Once the boss is removed, the theme is still heard ten ticks later but below 0.650, and
        // after 40 more it has stopped.
        String fading = game.run("tick 10", "render");
        assertTrue(fading.contains("aizen_theme") && !fading.contains("0.650"), "fading out: " + fading);
        assertFalse(game.run("tick 40", "render").contains("aizen_theme"));
        game = withBoss();
        // Leaving through the arena key stops the theme as well.
        game.run("tick 20", "give arena_key", "use", "tick 1");
        assertFalse(game.run("render").contains("aizen_theme"), "the world was left");
        Path config = dir.toPath().resolve("config/lannero-client.toml");
        Files.writeString(config, Files.readString(config).replace("bossMusic = true", "bossMusic = false"));
        // With bossMusic set to false no theme plays at all.
        assertFalse(withBoss().run("tick 20", "render").contains("aizen_theme"));
    }

    /**
     * Shortens the static client call used by the pose and music tests.
     */
    private static net.minecraft.client.Minecraft Minecraft() { return net.minecraft.client.Minecraft.m_91087_(); }
}
