/*
 * Runs the arena key end to end in a fresh game per test. The enter helper sets up a world with
 * the given verbs, stores the arena level in a field and uses the key, so it must run before any
 * check reads arena. The tests then check who is carried in and where they land, the boss that
 * arrives 40 ticks after entry, the upkeep while the arena is held, leaving, and block protection
 * inside the arena box against the ordinary world outside. A second enter builds a new Game, which
 * quits the one before.
 */
package dev.lannero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ArenaTest {
    /**
     * JUnit gives each test its own directory, so every game starts from an empty run directory
     * with fresh config files.
     */
    @TempDir File dir;

    private Game game;
    private ServerLevel arena;

    /**
     * The before verbs run ahead of the key, so positions, joined players and ticks set there
     * decide the entry; only the output of giving and using the key comes back, because Game.run
     * clears the buffer on each call.
     */
    private String enter(String... before) {
        game = new Game(dir);
        game.run(before);
        // The level is looked up by Arena.DIMENSION before the key is used, and the tests keep
        // this reference for later block and entity checks.
        arena = game.main.server.m_129880_(Arena.DIMENSION);
        return game.run("give arena_key", "use");
    }

    /**
     * Returns the text form of the block state, which the tests compare with names as the level
     * reports them.
     */
    private String block(ServerLevel level, int x, int y, int z) { return level.m_8055_(new BlockPos(x, y, z)).toString(); }

    @Test void theKeyTakesTheSneakingPartyInAndBuildsTheArena() {
        // Dev stands at x 3; Near is 3 blocks away and sneaking, Standing is not sneaking, and Far
        // is sneaking but 7.5 blocks away, so only Near should pass the 6-block sneaking rule the
        // key's tooltip states.
        String said = enter("tp 3 64 3", "join Near", "as Near tp 6 64 3", "as Near sneak on", "join Standing", "join Far", "as Far tp 10.5 64 3", "as Far sneak on");
        assertTrue(said.contains("[Dev] chat: You enter Muken.") && said.contains("[Near] chat: You enter Muken."), said);
        ServerPlayer dev = game.main.player;
        assertEquals(arena, dev.m_9236_());
        // Dev and Near are both placed inside, 1.5 apart on this axis (-4.5 against -3.0).
        assertEquals(-4.5, dev.m_20185_());
        assertEquals(19.0, dev.m_20189_());
        assertEquals(-3.0, game.main.player("Near").m_20185_());
        // Standing and Far stay in the level the server started in.
        assertEquals(game.main.server.m_129783_(), game.main.player("Standing").m_9236_());
        assertEquals(game.main.server.m_129783_(), game.main.player("Far").m_9236_());
        // The X saved under AizenReturn is 3.0, the x given to tp before entering, which is where
        // leaving later sends Dev.
        assertEquals(3.0, dev.getPersistentData().m_128469_("AizenReturn").m_128459_("X"));
        // Four sampled blocks at scattered points show the structure was built on entry.
        assertEquals("f_50729_", block(arena, 0, 81, 23));
        assertEquals("f_50386_", block(arena, 21, 93, 0));
        assertEquals("f_152498_", block(arena, 26, 83, -26));
        assertEquals("f_50723_", block(arena, 8, 80, 3));
    }

    @Test void theBossComesFortyTicksAfterTheFirstEntryAndOnlyOnce() {
        enter();
        // After 39 ticks there is no boss yet; the next single tick brings it, so the delay is
        // exactly 40.
        game.run("tick 39");
        assertNull(game.find(LanneRo.class, arena));
        game.run("tick 1");
        LanneRo boss = game.find(LanneRo.class, arena);
        assertEquals(0.5, boss.m_20185_());
        assertEquals(-5.5, boss.m_20189_());
        // Leaving and entering again and then waiting 50 ticks must still leave exactly one live
        // boss within 100 blocks, so a later entry does not spawn a second one.
        game.run("use", "tick 1", "use", "tick 50");
        assertEquals(1, arena.m_6443_(LanneRo.class, boss.m_20191_().m_82400_(100), LanneRo::m_6084_).size());
    }

    @Test void upkeepRescuesRepairsAndKeepsTheBossIn() {
        enter();
        // Dropping Dev to y 40, under the arena, gets them put back on top at z 20.5, y 81 within
        // the 40 ticks.
        game.run("tp 5 40 5", "tick 40");
        assertEquals(20.5, game.main.player.m_20189_());
        assertEquals(81.0, game.main.player.m_20186_());
        // A floor block removed by hand comes back within 30 ticks.
        arena.m_7731_(new BlockPos(3, 80, 3), Blocks.AIR.m_49966_(), 3);
        game.run("tick 30");
        assertEquals("f_50472_", block(arena, 3, 80, 3));
        LanneRo boss = game.find(LanneRo.class, arena);
        // A boss moved 40 blocks out is back at 0.5 one tick later.
        boss.m_6021_(40, 81, 0);
        game.run("tick 1");
        assertEquals(0.5, boss.m_20185_());
        assertFalse(arena.forcedChunks().isEmpty());
        // Chunks stay forced for 200 ticks after Dev leaves and are released on the 201st.
        game.run("use", "tick 200");
        assertFalse(arena.forcedChunks().isEmpty());
        game.run("tick 1");
        assertTrue(arena.forcedChunks().isEmpty());
    }

    @Test void quittingClearsThePendingSpawn() {
        // The first game's spawn would come at 15 + 40; a new game quits the old one and is entered at 0.
        enter("tick 15");
        enter();
        // The new session's boss is counted from its own entry, so it appears at its tick 40.
        game.run("tick 40");
        assertNotNull(game.find(LanneRo.class, arena));
    }

    @Test void leavingReturnsToTheSavedSpotElseTheSpawn() {
        enter("tp 7 64 -2");
        // Leaving after the boss has come returns Dev to the overworld at the saved x of 7.
        game.run("tick 41", "use");
        assertEquals(game.main.server.m_129783_(), game.main.player.m_9236_());
        assertEquals(7.0, game.main.player.m_20185_());
        // Using the key on a block inside the arena also leaves, and the saved z of -2 is used.
        game.run("tick 40", "use", "tick 1", "use-on 0 81 23");
        assertEquals(-2.0, game.main.player.m_20189_());
        game.run("tick 40", "use", "tick 40");
        // With the AizenReturn entry gone, leaving falls back to the point checked next: x 0.5, y
        // 65.
        game.main.player.getPersistentData().m_128473_("AizenReturn");
        game.run("use");
        assertEquals(game.main.server.m_129783_(), game.main.player.m_9236_());
        assertEquals(0.5, game.main.player.m_20185_());
        assertEquals(65.0, game.main.player.m_20186_());
    }

    @Test void theArenaIsProtectedInsideItsBoxOnly() {
        enter();
        ServerLevel overworld = game.main.server.m_129783_();
        // Breaking, placing, pouring water, an explosion and a piston inside the box all leave the
        // blocks as they were.
        game.run("break 0 80 0", "place 0 81 0 STONE", "give water_bucket", "use-on 3 80 3", "explode 5 81 5", "piston 0 80 0");
        assertEquals("f_50723_", block(arena, 0, 80, 0));
        assertEquals("air", block(arena, 0, 81, 0));
        assertEquals("air", block(arena, 3, 81, 3));
        assertEquals("f_50472_", block(arena, 5, 80, 5));
        // A piston below the floor cannot push a placed block up into the arena, so 2 81 4 stays
        // air.
        game.run("place 2 80 4 STONE", "piston 2 79 4");
        assertEquals("air", block(arena, 2, 81, 4));
        game.run("tp 0 81 0", "tick 45");
        // Even a mob's explosion near the boss breaks no blocks.
        assertTrue(game.run("explode 0 81 -5 mob").contains("broke 0 blocks"));
        assertEquals("f_50472_", block(arena, 1, 80, -5));
        // 40 81 40 lies outside the protected box, so placing and breaking there works and leaves
        // air.
        game.run("place 40 81 40 STONE", "break 40 81 40");
        assertEquals("air", block(arena, 40, 81, 40));
        // After leaving, the same actions work in the overworld: the piston lifts the placed stone
        // to y 64, the explosion clears y 62 and the water is placed.
        game.run("tick 40", "give arena_key", "use", "break 0 63 5", "place 0 63 5 STONE", "piston 0 62 5", "explode 0 63 -8", "give water_bucket", "use-on 3 63 3");
        assertEquals("stone", block(overworld, 0, 64, 5));
        assertEquals("air", block(overworld, 0, 62, -8));
        assertEquals("water", block(overworld, 3, 64, 3));
    }
}
