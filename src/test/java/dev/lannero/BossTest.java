/*
 * Fights the boss spawned from its egg eight blocks in front of a player who has been given 1000
 * health. Some tests let ticks run and read the printed sounds, action bar, effects and boss bar;
 * others call the damage and death methods directly, zeroing f_19802_ before each hit as the loops
 * do, so every call is counted. Together they check the boss's adaptation to its opponent, the
 * per-hit and per-second damage limits, dodging, regeneration, revivals up to a limit, what
 * survives a reload, the cast command and how the server config sets the revival limit.
 */
package dev.lannero;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BossTest {
    @TempDir File dir;

    /**
     * The egg is used on 0 63 8, which puts the boss at z 8.5; sturdy gives the player the 1000
     * health that the boss adapts to.
     */
    private Game fight() {
        Game game = new Game(dir).sturdy();
        game.run("give aizen_spawn_egg", "use-on 0 63 8");
        return game;
    }

    @Test void aFightFromTheEgg() {
        Game game = fight();
        LanneRo boss = game.find(LanneRo.class);
        assertEquals(8.5, boss.m_20189_());
        // Within the first 70 ticks the boss greets, casts its first Hadō, applies the pressure
        // effect and shows its boss bar.
        String fight = game.run("tick 70", "status");
        assertTrue(fight.contains("sound: lannero:greeting_voice"), fight);
        assertTrue(fight.contains("action bar: Hadō #90: Kurohitsugi!"), fight);
        assertTrue(fight.contains("effect: lannero:spiritual_pressure 1"), fight);
        assertTrue(fight.contains("boss bar: Sōsuke Aizen"), fight);
        // Adapted to a 1000-health opponent: health raised to the 1024 cap.
        assertEquals(1024, boss.m_21233_());
        // Damage raised to the 100 cap, 11 of it from the held sword.
        assertEquals(100, boss.m_21133_(Attributes.f_22281_));
        float before = game.main.player.m_21223_();
        fight = game.run("tick 200");
        // indexOf greater than 0 means the line is not the very first output of these 200 ticks.
        assertTrue(fight.contains("Shatter, Kyōka Suigetsu.") && fight.indexOf("Shatter") > 0, fight);
        assertTrue(game.main.player.m_21223_() < before);
        // Splitting with limit -1 gives one piece more than there are matches, so length 1 means
        // no greeting in these 200 ticks, only the one in the first 70.
        assertEquals(1, fight.split("greeting_voice", -1).length, "the greeting plays once");
    }

    @Test void damageIsCappedPerHitAndPerSecondAndResisted() {
        Game game = fight();
        LanneRo boss = game.find(LanneRo.class);
        ServerPlayer p = game.main.player;
        DamageSource attack = p.m_269291_().m_269075_(p);
        assertTrue(boss.m_6469_(attack, 1000));
        // Soft cap 125 x 1000 / 1125, then the boss's armour (18, toughness 10) takes 3.6 / 25.
        assertEquals(500 - 111.11f * (1 - 3.6f / 25), boss.m_21223_(), 0.01);
        for (int i = 0; i < 10; i++) { boss.f_19802_ = 0; boss.m_6469_(attack, 1000); }
        // Within one second no more than 60% of max health is lost.
        assertTrue(boss.m_21223_() >= 200 && boss.m_21223_() < 201, "health " + boss.m_21223_());
        // Twenty ticks later the one-second window is over and the boss is hit with 10 twice:
        // first by the repeated player attack, then by a second source made with m_269104_.
        game.run("tick 20");
        float health = boss.m_21223_();
        boss.f_19802_ = 0;
        boss.m_6469_(attack, 10);
        float learned = health - boss.m_21223_();
        boss.f_19802_ = 0;
        boss.m_6469_(p.m_269291_().m_269104_(p, p), 10);
        // The repeated type must cost less health than the other source did.
        assertTrue(learned < health - learned - boss.m_21223_(), "a repeated damage type is resisted");
    }

    @Test void aThirdOfTheArrowsAreDodgedByAShunpoBehindTheTarget() {
        Game game = fight();
        LanneRo boss = game.find(LanneRo.class);
        boss.m_6710_(game.main.player);
        int dodged = 0;
        for (int i = 0; i < 40; i++) {
            boss.f_19802_ = 0;
            float health = boss.m_21223_();
            // Each shot is aimed one block above the boss's feet; unchanged health afterwards
            // counts as a dodge.
            game.run("look " + boss.m_20185_() + " " + (boss.m_20186_() + 1) + " " + boss.m_20189_(), "shoot");
            if (boss.m_21223_() == health) dodged++;
        }
        // Only 0 and 40 are ruled out, so the one-third rate in the name is not checked exactly.
        assertTrue(dodged > 0 && dodged < 40, dodged + " of 40 dodged");
    }

    @Test void regenerationStopsAtThePhaseBudget() {
        Game game = fight();
        // The same effect that ClientTest uses to make a player whom nothing can hurt, so the
        // player survives 20000 ticks.
        game.main.player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100000, 4));
        LanneRo boss = game.find(LanneRo.class);
        game.run("tick 1");
        boss.m_21153_(100);
        game.run("tick 400");
        // 400 ticks are 20 seconds; at 0.05% of a 1024 maximum, that is 0.512 a second or about
        // 10.2 in all, so health ends near 110.
        assertTrue(boss.m_21223_() > 100 && boss.m_21223_() < 115, "heals 0.05% of max a second: " + boss.m_21223_());
        game.run("tick 20000");
        // Regeneration then stops at 10% of the maximum above the starting 100, for example 100 +
        // 102.4 = 202.4.
        assertEquals(100 + boss.m_21233_() * 0.10, boss.m_21223_(), 0.01);
    }

    @Test void revivalsUpToTheLimitThenTheDrops() {
        Game game = fight();
        LanneRo boss = game.find(LanneRo.class);
        DamageSource attack = game.main.player.m_269291_().m_269075_(game.main.player);
        // Each of the four deaths is undone: health comes back at 75% of the maximum (768 of
        // 1024), evolution counts up by one, a 60-tick transformation starts and hits are refused
        // during it.
        for (int i = 1; i <= 4; i++) {
            game.run("tick 1");
            boss.m_21153_(0);
            boss.m_6667_(attack);
            assertEquals(boss.m_21233_() * 0.75f, boss.m_21223_(), 0.01);
            assertEquals(i, boss.evolution());
            assertEquals(60, boss.transformationTicks());
            assertFalse(boss.m_6469_(attack, 50), "no damage while transforming");
        }
        // After the transformation ends, the boss bar shows the final-form title.
        assertTrue(game.run("tick 61", "status").contains("boss bar: Aizen: Final Form"));
        boss.m_21153_(0);
        // A fifth death is past the limit of 4, so 25 ticks later the boss is dead and has dropped
        // its two items.
        boss.m_6667_(attack);
        game.run("tick 25");
        assertFalse(boss.m_6084_());
        String drops = game.run("status");
        assertTrue(drops.contains("Hōgyoku at") && drops.contains("Kyōka Suigetsu at"), drops);
        assertEquals(2, game.main.server.m_129783_().entityList().stream().filter(ItemEntity.class::isInstance).count());
    }

    @Test void theWanderingFormDropsTheKeyAndDiesAtOnce() {
        Game game = new Game(dir);
        // The wandering form comes from its own egg in a plain game, and one death call is enough
        // for it to drop the key.
        game.run("give wandering_aizen_spawn_egg", "use-on 0 63 30");
        LanneRo wanderer = game.find(LanneRo.class);
        wanderer.m_6667_(game.main.player.m_269291_().m_269075_(game.main.player));
        assertTrue(game.run("tick 25", "status").contains("Arena Key at"));
    }

    @Test void reloadKeepsWhatTheBossSaves() {
        Game game = fight();
        LanneRo boss = game.find(LanneRo.class);
        game.run("tick 5");
        // Two death calls make two revivals, so evolution is 2 before the reload.
        boss.m_6667_(game.main.player.m_269291_().m_269075_(game.main.player));
        boss.m_6667_(game.main.player.m_269291_().m_269075_(game.main.player));
        double durability = boss.effectiveMaxHealth();
        game.run("reload");
        LanneRo loaded = game.find(LanneRo.class);
        assertNotNull(loaded);
        assertEquals(2, loaded.evolution());
        assertEquals(durability, loaded.effectiveMaxHealth());
    }

    @Test void theCastCommand() {
        Game game = fight();
        // Casting 99 prints its name and voice and sets the boss's technique index to 4.
        String cast = game.run("/aizen cast 99");
        assertTrue(cast.contains("Hadō #99: Goryūtenmetsu!") && cast.contains("sound: lannero:hado99_voice"), cast);
        assertEquals(4, game.find(LanneRo.class).technique());
        // An unknown number is answered with the list of numbers that can be cast.
        assertTrue(game.run("/aizen cast 64").contains("Hadō: 63, 90, 91, 99; Kyōka Suigetsu: 0"));
        // The same command from another joined player's chat is answered with Unknown.
        assertTrue(game.run("join Steve", "as Steve /aizen cast 99").contains("[Steve] chat: Unknown"));
        game.find(LanneRo.class).m_146870_();
        // After m_146870_ on the boss and one tick, no boss is left within 64 blocks.
        assertTrue(game.run("tick 1", "/aizen cast 90").contains("No Aizen within 64 blocks."));
    }

    @Test void phaseAttackListsAndTheRevivalLimit() throws Exception {
        // Phase 0 attacks in the order 1, 0, 2, and phase 9 gets the same list as phase 4.
        assertArrayEquals(new int[]{1, 0, 2}, LanneRo.phaseAttacks(0));
        assertArrayEquals(LanneRo.phaseAttacks(4), LanneRo.phaseAttacks(9));
        Game game = fight();
        assertEquals(4, game.find(LanneRo.class).revivalLimit());
        Path config = dir.toPath().resolve("config/lannero-server.toml");
        // Each edit replaces the literal default line in the file and a new Game reads it again;
        // with the full chain on, the limit stays 4 even when resurrections is 2, and it drops to
        // 2 only once the chain is turned off.
        Files.writeString(config, Files.readString(config).replace("resurrections = 4", "resurrections = 2"));
        new Game(dir);
        assertEquals(4, game.find(LanneRo.class).revivalLimit(), "full evolution keeps at least 4");
        Files.writeString(config, Files.readString(config).replace("fullEvolutionChain = true", "fullEvolutionChain = false"));
        new Game(dir);
        assertEquals(2, game.find(LanneRo.class).revivalLimit());
    }
}
