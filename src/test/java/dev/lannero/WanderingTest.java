/*
 * Checks the wandering Aizen through the text game: night spawning and the config switch that
 * stops it, each part of its spawn placement rule, the Mirage chest ambush and its reveal, the
 * ways an ambush ends, and despawning far from players. Each test builds its Game in its own
 * temporary folder, and ambush leaves a survival player facing a chest found at night.
 */
package dev.lannero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.LongStream;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WanderingTest {
    /**
     * JUnit gives each test a new folder, so a config edited by one test never reaches another.
     */
    @TempDir File dir;

    /** Ticks a creative player's endless night until a wandering Aizen (or, with ambush, a Mirage chest) is there. */
    private static boolean waitFor(Game game, Class<?> what) {
        // At most 600 rounds of setting night and then ticking 100, so the wait gives up after
        // 60000 ticks.
        for (int i = 0; i < 600 && game.find(what.asSubclass(net.minecraft.world.entity.Entity.class)) == null; i++) game.run("time night", "tick 100");
        return game.find(what.asSubclass(net.minecraft.world.entity.Entity.class)) != null;
    }

    @Test void wanderingAizenSpawnsNaturallyUnlessTheConfigSaysNo() throws Exception {
        Game game = new Game(dir);
        game.run("gamemode creative");
        assertTrue(waitFor(game, LanneRo.class));
        assertTrue(game.find(LanneRo.class).isWandering());
        Path config = dir.toPath().resolve("config/lannero-server.toml");
        // The generated file must hold this exact text, or the swap changes nothing.
        Files.writeString(config, Files.readString(config).replace("naturalOverworldSpawns = true", "naturalOverworldSpawns = false"));
        // A new Game on the same folder starts with the edited file already in place.
        game = new Game(dir);
        game.run("gamemode creative", "time night", "tick 30000");
        assertNull(game.find(LanneRo.class));
    }

    @Test void thePlacementRuleParts() {
        Game game = new Game(dir);
        ServerLevel overworld = game.main.server.m_129783_(), arena = game.main.server.m_129880_(Arena.DIMENSION);
        // 13000 is the time the night verb sets, so both levels are at night.
        overworld.m_8615_(13000);
        arena.m_8615_(13000);
        assertTrue(place(overworld, new BlockPos(30, 64, 0), true));
        assertFalse(place(overworld, new BlockPos(30, 64, 0), false), "one try in four");
        // Puts the overworld's block from 0 63 0 under the arena spot, so only the level differs
        // from the first, passing case.
        arena.m_7731_(new BlockPos(30, 79, 0), overworld.m_8055_(new BlockPos(0, 63, 0)), 3);
        assertFalse(place(arena, new BlockPos(30, 80, 0), true), "only the overworld");
        overworld.m_7731_(new BlockPos(30, 40, 0), overworld.m_8055_(new BlockPos(0, 63, 0)), 3);
        assertFalse(place(overworld, new BlockPos(30, 41, 0), true), "not below sea level");
    }

    /** The rule with a random whose roll of one in four passes, or fails. */
    private static boolean place(ServerLevel level, BlockPos pos, boolean lucky) {
        // Picks the first of seeds 1 to 99, each multiplied by the constant, whose fresh random
        // gives 0 from m_188503_(4) exactly when lucky, read as (roll == 0) == lucky; if no seed
        // matches, this throws.
        long seed = LongStream.range(1, 100).map(s -> s * 0x9E3779B97F4A7C15L).filter(s -> RandomSource.m_216335_(s).m_188503_(4) == 0 == lucky).findFirst().orElseThrow();
        // A new random from the same seed, so the rule meets the roll just checked.
        return SpawnPlacements.m_217074_(AizenMod.WANDERING.get(), level, MobSpawnType.NATURAL, pos, RandomSource.m_216335_(seed));
    }

    /** A natural ambush, with a survival player beside the chest looking at it. */
    private static Game ambush(File dir) {
        Game game = new Game(dir);
        game.run("gamemode creative", "time night");
        assertTrue(waitFor(game, MirageChest.class));
        MirageChest chest = game.find(MirageChest.class);
        // Discards each Aizen that is not ambushing, so find can only return the one with the
        // chest.
        game.main.server.m_129783_().entityList().forEach(e -> { if (e instanceof LanneRo boss && !boss.isAmbushing()) boss.m_146870_(); });
        // Daytime survival, 3 blocks along z from the chest, looking at its x and z at height
        // 64.4.
        game.sturdy().run("gamemode survival", "time day", "tp " + chest.m_20185_() + " 64 " + (chest.m_20189_() + 3),
                "look " + chest.m_20185_() + " 64.4 " + chest.m_20189_());
        return game;
    }

    @Test void theChestAmbushAndItsReveal() {
        Game game = ambush(dir);
        LanneRo aizen = game.find(LanneRo.class);
        assertTrue(aizen.isAmbushing() && aizen.m_20145_() && aizen.m_20067_() && aizen.m_21525_());
        assertTrue(aizen.m_6844_(EquipmentSlot.MAINHAND).m_41619_());
        assertFalse(game.run("tick 1", "status").contains("boss bar"));
        // interact reaches 6 blocks, which covers the chest 3 blocks in front.
        String said = game.run("interact", "tick 1", "status");
        assertNull(game.find(MirageChest.class));
        assertFalse(aizen.isAmbushing() || aizen.m_20145_() || aizen.m_21525_());
        assertEquals(AizenMod.SWORD.get(), aizen.m_6844_(EquipmentSlot.MAINHAND).m_41720_());
        assertEquals(game.main.player, aizen.m_5448_());
        assertTrue(said.contains("chat: The chest was Aizen all along.") && said.contains("effect: lannero:complete_hypnosis"), said);
        assertTrue(said.contains("boss bar: Sōsuke Aizen"), said);
        // m_82557_ is the squared distance, so under 9 means within 3 blocks.
        assertTrue(aizen.m_20182_().m_82557_(game.main.player.m_20182_()) < 9, "shunpo behind the player");
    }

    @Test void aHitOnTheChestOrOnAizenEndsTheAmbush() {
        Game game = ambush(dir);
        game.run("give kyoka_suigetsu", "attack", "tick 1");
        assertNull(game.find(MirageChest.class));
        assertFalse(game.find(LanneRo.class).isAmbushing());
        game = ambush(dir);
        LanneRo aizen = game.find(LanneRo.class);
        // The chest is discarded first, so the attack can only land on something else in view, and
        // the ambush must still be over.
        game.find(MirageChest.class).m_146870_();
        game.run("give kyoka_suigetsu", "tick 1", "attack");
        assertFalse(aizen.isAmbushing());
    }

    @Test void anAmbushEndsByItselfAndAnOwnerlessChestGoes() {
        Game game = ambush(dir);
        LanneRo aizen = game.find(LanneRo.class);
        // Still ambushing after 11900 more ticks but not after 12000, so it runs out within that
        // last hundred.
        game.run("gamemode creative", "tick 11900");
        assertTrue(aizen.isAmbushing());
        game.run("tick 100");
        assertFalse(aizen.isAmbushing());
        game.run("tick 1");
        assertNull(game.find(MirageChest.class));
        // A chest made by hand has no Aizen: it lasts 100 ticks and is gone on the next.
        MirageChest stray = AizenMod.MIRAGE.get().m_20615_(game.main.server.m_129783_());
        stray.m_6021_(5, 64, 5);
        game.main.server.m_129783_().m_7967_(stray);
        game.run("tick 100");
        assertNotNull(game.find(MirageChest.class));
        game.run("tick 1");
        assertNull(game.find(MirageChest.class));
    }

    @Test void theWanderingFormDespawnsFarFromEveryPlayer() {
        Game game = new Game(dir);
        // Two use-on clicks from one given egg must still make just one Aizen.
        game.run("give wandering_aizen_spawn_egg", "use-on 0 63 30", "use-on 0 63 34", "gamemode creative", "tick 1");
        LanneRo wanderer = game.find(LanneRo.class);
        assertEquals(1, game.main.server.m_129783_().entityList().stream().filter(LanneRo.class::isInstance).count(), "one egg, one Aizen");
        assertEquals(160, wanderer.m_21233_());
        game.run("tp 200 64 0", "tick 1");
        assertFalse(wanderer.m_6084_());
        // The arena form from aizen_spawn_egg stays even though the player is 300 blocks away.
        game.run("tp 0 64 0", "give aizen_spawn_egg", "use-on 0 63 30", "tp 300 64 0", "tick 1");
        assertNotNull(game.find(LanneRo.class), "the arena boss stays");
    }
}
