/*
 * Checks what a game prints while it starts, the server config's difficulty mode and the item
 * tooltips. The start output is read straight from the printed buffer, since the first run would
 * reset it; the difficulty test edits the server toml in the run directory and starts a new Game
 * to read it again.
 */
package dev.lannero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadingTest {
    @TempDir File dir;

    @Test void theStartLoadsEverythingTheModRegisters() {
        Game game = new Game(dir);
        // Nothing has run yet, so the buffer still holds everything printed during the start.
        String start = game.printed.toString(StandardCharsets.UTF_8);
        // Each registry line must list the mod's entries in exactly this order, so a new or
        // reordered registration changes the expected text.
        assertTrue(start.contains("entity_type: [lannero:aizen, lannero:wandering_aizen, lannero:mirage_chest, lannero:player_spell]"), start);
        assertTrue(start.contains("item: [lannero:aizen_spawn_egg, lannero:wandering_aizen_spawn_egg, lannero:arena_key, lannero:hogyoku, lannero:kyoka_suigetsu]"), start);
        assertTrue(start.contains("mob_effect: [lannero:complete_hypnosis, lannero:spiritual_pressure]"), start);
        assertTrue(start.contains("sound_event: [lannero:aizen_theme, lannero:hado99_voice, lannero:greeting_voice]"), start);
        assertTrue(start.contains("creative tab minecraft:spawn_eggs: [1 lannero:aizen_spawn_egg, 1 lannero:wandering_aizen_spawn_egg]"), start);
        assertTrue(start.contains("creative tab minecraft:combat: [1 lannero:kyoka_suigetsu, 1 lannero:hogyoku, 1 lannero:arena_key]"), start);
        // The three entity types listed here each print their attributes at start.
        for (String type : new String[]{"aizen", "wandering_aizen", "mirage_chest"}) assertTrue(start.contains("attributes: lannero:" + type + " "), type);
        assertTrue(start.contains("channel lannero:powers v1: [Pulse]"), start);
        assertTrue(start.contains("key key.lannero.pulse (KEYSYM 71, key.categories.lannero)"), start);
        assertTrue(start.contains("config lannero-server.toml") && start.contains("config lannero-client.toml"), start);
    }

    @Test void theDifficultyModeFromTheConfigFileSetsTheLimits() throws Exception {
        new Game(dir);
        assertEquals(BossConfig.DifficultyMode.NORMAL, BossConfig.MODE.get());
        Path server = dir.toPath().resolve("config/lannero-server.toml");
        // The replace matches the literal default line; if the file said something else, nothing
        // would change and the mode would stay NORMAL.
        Files.writeString(server, Files.readString(server).replace("difficultyMode = \"NORMAL\"", "difficultyMode = \"HARDCORE\""));
        new Game(dir);
        assertTrue(BossConfig.hardcore());
        // In hardcore mode the per-hit limit becomes 0.12.
        assertEquals(0.12, BossConfig.hitLimit());
    }

    @Test void tooltipsReadInEnglish() {
        Game game = new Game(dir);
        String key = game.run("give arena_key", "status");
        // Tooltip lines follow the item name on new lines, each indented by two spaces.
        assertTrue(key.contains("Arena Key\n  Use to enter Muken; use inside to leave.\n  Sneaking players within 6 blocks come with you."), key);
        assertTrue(game.run("give kyoka_suigetsu", "status").contains("Sneak and use to choose a technique; use to cast it."));
        assertTrue(game.run("give hogyoku", "status").contains("Worn: regeneration and resistance."));
    }
}
