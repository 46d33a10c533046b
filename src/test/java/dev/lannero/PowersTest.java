/*
 * Tests the player's side of the mod: Kyōka Suigetsu's technique cycle and casts, when other
 * players can be hit, the Hōgyoku worn on the chest, its pulse on the G key and its rescue from a
 * fatal hit. Most tests start from duel, where Dev holds the sword and looks at Steve. Timings are
 * checked one tick either side, so the exact tick of a cast's effect or of a cooldown's end is
 * pinned down.
 */
package dev.lannero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PowersTest {
    @TempDir File dir;

    /** Dev holds the sword and looks at Steve, eight blocks away. */
    private Game duel() {
        Game game = new Game(dir);
        game.run("join Steve", "as Steve tp 0.5 64 8.5", "give kyoka_suigetsu", "look 0.5 65 8.5");
        return game;
    }

    @Test void theSwordCyclesAndCastsItsTechnique() {
        Game game = duel();
        ServerPlayer steve = game.main.player("Steve");
        // Sneak-using moves through the techniques: the first press chooses Hadō #90, and after
        // six presses the choice is Complete Hypnosis, the last line printed.
        String said = game.run("sneak on", "use", "use", "use", "use", "use", "use", "sneak off");
        assertTrue(said.contains("action bar: Technique: Hadō #90: Kurohitsugi") && said.endsWith("action bar: Technique: Complete Hypnosis\n"), said);
        said = game.run("use", "use", "status");
        // Of two plain uses only the first casts, and the sword's cooldown is then 160 ticks.
        assertEquals(1, said.split("action bar: Complete Hypnosis", -1).length - 1, "a second cast is refused while one is live");
        assertTrue(said.contains("cooldown: lannero:kyoka_suigetsu 160 ticks"), said);
        // The hypnosis lands on the 60th tick after the cast and not on the 59th, together with a
        // second effect.
        game.run("tick 59");
        assertFalse(steve.m_21023_(AizenMod.HYPNOSIS.get()));
        game.run("tick 1");
        assertTrue(steve.m_21023_(AizenMod.HYPNOSIS.get()) && steve.m_21023_(MobEffects.f_19597_));
        // From a base of 0.1, Slowness III's cut of 15% per level gives 0.1 × (1 − 0.45) = 0.055.
        assertEquals(0.055, steve.m_21133_(Attributes.f_22279_), 1e-9, "Slowness III");
    }

    @Test void otherPlayersAreHitOnlyWhenPvpAllows() {
        Game game = duel();
        // After m_129997_(false), the same cast with 60 ticks to land leaves Steve without
        // hypnosis.
        game.main.server.m_129997_(false);
        game.run("use", "tick 60");
        assertFalse(game.main.player("Steve").m_21023_(AizenMod.HYPNOSIS.get()));
        assertFalse(PlayerPowers.canHit(game.main.player, game.main.player), "never the caster");
        game.run("as Steve gamemode creative");
        game.main.server.m_129997_(true);
        // With m_129997_(true) set again, a creative player still cannot be hit.
        assertFalse(PlayerPowers.canHit(game.main.player, game.main.player("Steve")), "never a creative player");
    }

    @Test void theCoffinHitsAfterItsDuration() {
        Game game = duel();
        // One sneak-use picks Hadō #90, the first technique in the cycle; Steve still has 20
        // health 89 ticks after the cast and is dead on the 90th.
        game.run("sneak on", "use", "sneak off", "use", "tick 89");
        assertEquals(20, game.main.player("Steve").m_21223_());
        game.run("tick 1");
        assertFalse(game.main.player("Steve").m_6084_());
    }

    @Test void theHogyokuIsWornKeepsItsWearerAndTakesNoWear() {
        Game game = new Game(dir);
        // Using the Hōgyoku puts it in the chest slot, and within 20 ticks its two effects are on.
        game.run("give hogyoku", "use", "tick 20");
        ServerPlayer dev = game.main.player;
        assertEquals(AizenMod.HOGYOKU.get(), dev.m_6844_(EquipmentSlot.CHEST).m_41720_());
        assertTrue(dev.m_21023_(MobEffects.f_19605_) && dev.m_21023_(MobEffects.f_19606_));
        dev.m_6469_(dev.m_269291_().m_269104_(dev, dev), 8);
        // The 8 damage from this source passes the armour and is cut by a fifth, leaving 20 − 6.4
        // = 13.6.
        assertEquals(20 - 8 * 0.8, dev.m_21223_(), 1e-4, "magic passes the armour; Resistance I takes a fifth");
        game.run("tick 200");
        assertTrue(dev.m_21023_(MobEffects.f_19606_));
        // After 200 more ticks the resistance is still there and the worn item has taken no
        // damage.
        assertEquals(0, dev.m_6844_(EquipmentSlot.CHEST).m_41773_());
    }

    @Test void thePulseOnG() {
        Game game = new Game(dir);
        game.run("join Steve", "as Steve tp 0.5 64 5.5");
        // Without the Hōgyoku, G gives no effect.
        assertTrue(game.run("key G", "status").contains("effect:") == false, "nothing without the Hōgyoku");
        game.run("give hogyoku", "use", "tick 1");
        ServerPlayer dev = game.main.player;
        dev.m_21153_(10);
        game.run("key G");
        // The pulse heals 4, from 10 to 14, and the effect checked next is at amplifier 1.
        assertEquals(14, dev.m_21223_(), 0.01);
        assertEquals(1, dev.m_21124_(MobEffects.f_19606_).m_19564_());
        ServerPlayer steve = game.main.player("Steve");
        // Steve, five blocks away, gets the pressure effect and is thrown away with a z speed
        // above 0.9.
        assertTrue(steve.m_21023_(AizenMod.PRESSURE.get()) && steve.m_20184_().f_82481_ > 0.9);
        // 880 ticks after the pulse it is still refused; 20 ticks later it works, so the wait lies
        // between 881 and 900 ticks.
        assertTrue(game.run("tick 880", "key G").contains("action bar: The Hōgyoku is still gathering its power."));
        assertFalse(game.run("tick 20", "key G").contains("gathering"));
    }

    @Test void theRescueOnceInAWhileAndItsCooldownsAfterRespawn() {
        Game game = new Game(dir);
        game.run("give hogyoku", "use", "tick 1", "key G");
        ServerPlayer dev = game.main.player;
        // A 1000-damage hit is survived once: health is set to 7 and the effect checked next rises
        // to amplifier 3.
        dev.m_6469_(dev.m_269291_().m_269104_(dev, dev), 1000);
        assertTrue(dev.m_6084_());
        assertEquals(7, dev.m_21223_(), 0.01);
        assertEquals(3, dev.m_21124_(MobEffects.f_19606_).m_19564_());
        dev.f_19802_ = 0;
        // A second fatal hit right after is not rescued, so the rescue has its own cooldown.
        dev.m_6469_(dev.m_269291_().m_269104_(dev, dev), 1000);
        assertFalse(dev.m_6084_());
        game.run("tick 20");
        // After respawning, Dev is a new player object that still carries both cooldown entries
        // with the same values.
        assertNotSame(dev, game.main.player);
        for (String key : new String[]{"HogyokuPulse", "HogyokuRescue"})
            assertEquals(dev.getPersistentData().m_128454_(key), game.main.player.getPersistentData().m_128454_(key));
    }

    @Test void theEffects() {
        Game game = new Game(dir);
        ServerPlayer dev = game.main.player;
        dev.m_7292_(new MobEffectInstance(AizenMod.PRESSURE.get(), 20));
        // Pressure lowers this attribute from 0.1 to 0.065 and the next one to 0; both are back to
        // normal once its 20 ticks are over.
        assertEquals(0.065, dev.m_21133_(Attributes.f_22279_), 1e-9);
        assertEquals(0, dev.m_21133_(Attributes.f_22281_));
        game.run("tick 20");
        assertEquals(0.1, dev.m_21133_(Attributes.f_22279_), 1e-9);
        game.run("give aizen_spawn_egg", "use-on 0 63 20");
        LanneRo boss = game.find(LanneRo.class);
        // The boss refuses hypnosis and two other effects but accepts spiritual pressure.
        assertFalse(boss.m_7292_(new MobEffectInstance(AizenMod.HYPNOSIS.get(), 100)));
        assertFalse(boss.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100)));
        assertFalse(boss.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100)));
        assertTrue(boss.m_7292_(new MobEffectInstance(AizenMod.PRESSURE.get(), 100)));
    }
}
