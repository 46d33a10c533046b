/*
 * Draws the boss, spell and aura effects as raw geometry in world space once per frame, after
 * particles are rendered. The render handler gathers nearby boss entities (96 blocks), spell
 * entities (128 blocks) and, while the local player has the HYPNOSIS effect, other players within
 * 32 blocks. It turns each one into calls on two Mesh writers that share one camera-relative
 * matrix. Technique picks a shape recipe by spell index, and each recipe is built from the Mesh
 * primitives ring, tube, orb, box and quad. All writes go into one static buffer source that is
 * reused across frames, so drawing must stay on the render thread and finish with the flushes at
 * the end of the handler.
 */
package dev.lannero.client;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.lannero.LanneRo;
import dev.lannero.AizenMod;
import dev.lannero.PlayerSpell;
import dev.lannero.SpellGeometry;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

/**
 * The annotation registers the static event methods on the client side only, so none of this code
 * runs on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "lannero", value = Dist.CLIENT)
public final class CombatEffects {

    /**
     * Colours are packed 0xRRGGBB with no alpha byte; opacity is passed separately to every
     * primitive as a float.
     */
    private static final int VIOLET = 0x9850ED;
    private static final int WHITE = 0xEDE3FF;
    private static final int GOLD = 0xFFCE69;
    private static final int DARK = 0x100C20;
    /**
     * World up serves as the reference axis for box orientation and for building tube and dragon
     * cross-sections.
     */
    private static final Vec3 UP = new Vec3(0, 1, 0);
    /**
     * Gives SOLID and GLOW their own builders with starting capacities of 32768 and 65536 bytes,
     * plus a 256-byte fallback for any other type. Because the field is static and shared, a
     * frame's geometry must be fully written and ended before the next frame begins.
     */
    private static final MultiBufferSource.BufferSource EFFECT_BUFFERS =
            MultiBufferSource.m_109900_(
                    Map.of(SpellTypes.SOLID, new BufferBuilder(1 << 15),
                            SpellTypes.GLOW, new BufferBuilder(1 << 16)),
                    new BufferBuilder(256));

    @SubscribeEvent
    public static void render(RenderLevelStageEvent event) {
        // The event fires for several stages; returning on all others keeps the effects to exactly
        // one pass per frame, drawn over particles.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;

        Minecraft mc = Minecraft.m_91087_();
        // Without a loaded level there are no entities to query, so nothing is pushed and the pose
        // stays untouched.
        if (mc.f_91073_ == null) return;

        Vec3 camera = event.getCamera().m_90583_();
        PoseStack pose = event.getPoseStack();
        // This push is paired with the pop at the end, so the camera translation does not leak
        // into later rendering of the same stage.
        pose.m_85836_();
        // Translating by minus the camera position lets the code pass plain world coordinates
        // while the vertices end up camera-relative.
        pose.m_85837_(-camera.f_82479_, -camera.f_82480_, -camera.f_82481_);
        // The matrix is read once after the translation, and both meshes keep this same reference
        // for every vertex they write.
        Matrix4f matrix = pose.m_85850_().m_252922_();
        Mesh solid = new Mesh(EFFECT_BUFFERS.m_6299_(SpellTypes.SOLID), matrix);
        Mesh glow = new Mesh(EFFECT_BUFFERS.m_6299_(SpellTypes.GLOW), matrix);

        // The query box is a zero-size box at the camera grown by 96 in every direction, so it is
        // a 192-block cube rather than a sphere.
        for (LanneRo boss : mc.f_91073_.m_45976_(LanneRo.class,
                new AABB(camera, camera).m_82400_(96.0))) {
            if (!boss.m_6084_() || boss.m_20145_()) continue;
            float partial = event.getPartialTick();
            // Tick count plus the partial tick gives a continuous clock that drives every
            // rotation, pulse and loop below.
            float time = boss.f_19797_ + partial;
            // Each coordinate is blended between its two tracked values by the partial tick, so
            // effects move smoothly between game ticks.
            Vec3 base = new Vec3(
                    Mth.m_14139_(partial, boss.f_19790_, boss.m_20185_()),
                    Mth.m_14139_(partial, boss.f_19791_, boss.m_20186_()),
                    Mth.m_14139_(partial, boss.f_19792_, boss.m_20189_()));
            // A technique index of 0 or more marks the boss as casting, which raises the aura's
            // base intensity from .25 to .38.
            if (boss.hasReiatsu()) aura(solid, glow, base, time, boss.evolution(), boss.technique() >= 0);

            if (boss.transformationTicks() > 0) {
                // Progress runs from 0 toward 1 as the transformation counter falls over 60 ticks.
                // For example, 30 ticks with partial .5 gives 1 - 29.5/60 ≈ .51, so the rings
                // reach about half their final radius at half opacity.
                float progress = 1f - (boss.transformationTicks() - partial) / 60f;
                for (int i = 0; i < 5; i++)
                    glow.ring(base.m_82520_(0, .2 + i * .7, 0), progress * (12 + i), .15,
                            VIOLET, (1 - progress));
                // The column's radius shrinks from 1.7 to 0 as progress reaches 1.
                glow.tube(base, base.m_82520_(0, 16, 0), 1.7 * (1 - progress), .4, WHITE, .3f, 16);
                for (int i = 0; i < 8; i++) {
                    // Eight streaks sit 45 degrees apart and turn .1 rad per tick. Each leans from
                    // radius 2 at the ground to radius 4, one radian further round, 10 blocks up.
                    double a = i * Math.PI / 4 + time * .1;
                    glow.tube(base.m_82520_(Math.cos(a) * 2, 0, Math.sin(a) * 2),
                            base.m_82520_(Math.cos(a + 1) * 4, 10, Math.sin(a + 1) * 4),
                            .08, .015, VIOLET, .7f, 5);
                }
            }
            if (boss.shunpoFlash > 0) {
                // The flash fades over 12 ticks. A counter of 6 with partial .5 gives fade ≈ .46,
                // so the ground ring is at about 54% of its 3-block maximum.
                float fade = (boss.shunpoFlash - partial) / 12f;
                // Seven vertical lines spaced .4 apart span x from -1.2 to 1.2 along the world X
                // axis, whatever way the boss faces.
                for (int i = 0; i < 7; i++)
                    glow.tube(base.m_82520_(-1.2 + i * .4, .2, 0),
                            base.m_82520_(-1.2 + i * .4, 3.4, 0), .025, .007,
                            WHITE, fade * .6f, 6);
                glow.ring(base.m_82520_(0, .1, 0), 3f * (1 - fade), .12,
                        VIOLET, fade * .8f);
            }

            int spell = boss.technique();
            // A negative index means no technique is active, so the rest of the loop body is
            // skipped for this boss.
            if (spell < 0) continue;
            float p = boss.castProgress(partial);
            boolean released = boss.chargeTicks() == 0;
            // While charging, alpha stays 1. After release it fades over 16 ticks: 8 release ticks
            // at partial 0 give .5, and the clamp keeps it within 0 to 1.
            float alpha = released ? Mth.m_14036_((boss.releaseTicks() - partial) / 16f, 0, 1) : 1;
            Vec3 focus = boss.spellFocus();
            // The hand point is pushed .55 along the boss's direction vector and raised 1.6, so
            // beams and orbs start in front of the body.
            Vec3 hand = base.m_82549_(boss.m_20154_().m_82490_(.55)).m_82520_(0, 1.6, 0);
            technique(solid, glow, base, hand, focus, spell, p, released, alpha, time);
        }

        for (PlayerSpell cast : mc.f_91073_.m_45976_(PlayerSpell.class,
                new AABB(camera, camera).m_82400_(128.0))) {
            // Age includes the partial tick, so progress and fade advance smoothly between ticks.
            float age = cast.age() + event.getPartialTick();
            float progress = Mth.m_14036_(age / cast.duration(), 0, 1);
            boolean released = age >= cast.duration();
            // A released spell entity fades over 30 ticks past its duration; 15 ticks past gives
            // alpha .5.
            float alpha = released ? Mth.m_14036_(1 - (age - cast.duration()) / 30f, 0, 1) : 1;
            // A spell entity has no separate hand, so its own position is the base and 1.6 above
            // it is the emission point.
            technique(solid, glow, cast.m_20182_(), cast.m_20182_().m_82520_(0, 1.6, 0), cast.focus(),
                    cast.technique(), progress, released, alpha, age);
        }

        if (mc.f_91074_ != null && mc.f_91074_.m_21023_(AizenMod.HYPNOSIS.get())) {
            for (AbstractClientPlayer friend : mc.f_91073_.m_6907_()) {
                // The other players skipped are the local player, spectators, players failing the
                // check against the local player, and anyone farther than 32 blocks (squared
                // distance compared with 1024).
                if (friend == mc.f_91074_ || friend.m_5833_() || friend.m_20177_(mc.f_91074_)
                        || friend.m_20280_(mc.f_91074_) > 32 * 32) continue;
                float pt = event.getPartialTick();
                Vec3 pos = new Vec3(
                        Mth.m_14139_(pt, friend.f_19790_, friend.m_20185_()),
                        Mth.m_14139_(pt, friend.f_19791_, friend.m_20186_()),
                        Mth.m_14139_(pt, friend.f_19792_, friend.m_20189_()));
                // Phase 0 and not casting give the weakest aura: intensity .25 and the shortest
                // flames.
                aura(solid, glow, pos, friend.f_19797_ + pt, 0, false);
            }
        }
        // Ending both batches submits this frame's vertices and resets their builders for the next
        // frame; the fallback builder is not ended here.
        EFFECT_BUFFERS.m_109912_(SpellTypes.SOLID);
        EFFECT_BUFFERS.m_109912_(SpellTypes.GLOW);
        // This pop matches the push made before the camera translation.
        pose.m_85849_();
    }

    /**
     * Chooses a shape recipe by spell index 0 to 10; any other index draws nothing. Base is the
     * caster's feet, hand is the emission point, focus is the target, progress runs 0 to 1 while
     * charging, and alpha fades after release.
     */
    private static void technique(Mesh solid, Mesh glow, Vec3 base, Vec3 hand, Vec3 focus,
                                  int spell, float progress, boolean released, float alpha, float time) {
        switch (spell) {
            case 0 -> {
                // Three stacked rings grow from radius 1 to 16. At progress .5 and alpha 1, the
                // lowest ring has radius 8.5 and opacity (1 - .35) * .55 ≈ .36.
                for (int i = 0; i < 3; i++)
                    glow.ring(base.m_82520_(0, .12 + i * .45, 0),
                            1 + progress * 15 + i * .4, .035, WHITE,
                            (1 - progress * .7f) * alpha * .55f);
                glow.orb(hand, .15 + progress * .15, WHITE, .8f * alpha);
            }
            case 1 -> {
                coffin(solid, glow, focus, progress, released, alpha, time, 1);
            }
            case 2 -> {
                glow.orb(hand, .15 + progress * .35, GOLD, .7f * alpha);
                Vec3 end = focus.m_82520_(0, 1, 0);
                // Once released, three nested beams run from the hand to 1 above the focus and
                // widen toward the far end, giving violet outside, gold in the middle and a white
                // core.
                if (released) {
                    glow.tube(hand, end, .48, .65, VIOLET, .55f * alpha, 12);
                    glow.tube(hand, end, .18, .25, GOLD, alpha, 10);
                    glow.tube(hand, end, .055, .08, WHITE, alpha, 8);
                } else {
                    // While charging, a faint guide line joins hand and target. Five sparks about
                    // 72 degrees apart (1.256 rad) circle the hand in the world XY plane at .18
                    // rad per tick and brighten with progress.
                    glow.tube(hand, end, .012, .012, GOLD, .25f, 6);
                    for (int i = 0; i < 5; i++) {
                        double orbAngle = time * .18 + i * 1.256;
                        Vec3 offset = new Vec3(Math.cos(orbAngle) * .55, Math.sin(orbAngle) * .55, 0);
                        glow.tube(hand.m_82549_(offset), hand, .022, .006, GOLD, progress * .6f, 6);
                    }
                }
            }
            case 3 -> barrage(glow, base, focus, progress, released, alpha, time);
            case 4 -> {
                glow.ring(focus.m_82520_(0, .09, 0), 7, .12, GOLD, .7f * alpha);
                glow.ring(focus.m_82520_(0, .12, 0), 7.5, .025, VIOLET, .7f * alpha);
                if (!released) {
                    // While charging, five dragons circle and dive. On release they are replaced
                    // by a burst whose orb grows from 1.5 to 6.5 and whose ring grows from 2 to 16
                    // as alpha falls to 0.
                    for (int dragon = 0; dragon < 5; dragon++)
                        dragon(solid, glow, focus, dragon, progress, time);
                } else {
                    glow.orb(focus.m_82520_(0, 2, 0), 1.5 + (1 - alpha) * 5, WHITE, .45f * alpha);
                    glow.ring(focus.m_82520_(0, .25, 0), 2 + (1 - alpha) * 14, .65, VIOLET, .8f * alpha);
                }
            }
            case 5 -> {
                // The direction to the target is flattened to the horizontal plane, and side is
                // that direction turned 90 degrees about the vertical, so the pane always stands
                // upright facing the target.
                Vec3 dir = focus.m_82546_(base).m_82542_(1, 0, 1).m_82541_();
                Vec3 side = new Vec3(-dir.f_82481_, 0, dir.f_82479_);
                // The pane is centred 2 ahead and 2 up. Its half-extents of 3 by 2.5 by .08 make a
                // 6 by 5 sheet that is .16 thick.
                Vec3 center = base.m_82549_(dir.m_82490_(2)).m_82520_(0, 2, 0);
                solid.box(center, side, UP, dir, 3, 2.5, .08, 0xA2DCEC, .25f * alpha);
                // Seven vertical lines at side offsets -3 to 3 and five horizontal lines at
                // heights -2 to 2 form a lattice over the pane.
                for (int i = -3; i <= 3; i++) {
                    glow.tube(center.m_82549_(side.m_82490_(i)).m_82520_(0, -2.5, 0),
                            center.m_82549_(side.m_82490_(i)).m_82520_(0, 2.5, 0),
                            .018, .018, WHITE, alpha, 4);
                }
                for (int i = -2; i <= 2; i++) {
                    glow.tube(center.m_82549_(side.m_82490_(-3)).m_82520_(0, i, 0),
                            center.m_82549_(side.m_82490_(3)).m_82520_(0, i, 0),
                            .018, .018, WHITE, alpha, 4);
                }
            }
            case 6 -> {
                for (int i = 0; i < 4; i++)
                    glow.ring(base.m_82520_(0, .2 + i * .5, 0), 1 + i * .5, .07, WHITE, alpha * .65f);
            }
            case 7 -> {
                Vec3 mouth = base.m_82520_(0, 3.8, 0);
                // The orb waits at the mouth, 3.8 above the base, until progress .65, then travels
                // to 1 above the target by progress 1; at .825 it is halfway. After release it
                // stays at the target.
                Vec3 orb = mouth.m_165921_(focus.m_82520_(0, 1, 0),
                        released ? 1 : Mth.m_14036_((progress - .65f) / .35f, 0, 1));
                glow.orb(orb, released ? 1.8 : .2 + progress * 1.6, VIOLET, .75f * alpha);
                glow.orb(orb, released ? .85 : .1 + progress * .8, WHITE, .85f * alpha);
                glow.ring(focus.m_82520_(0, .12, 0), 5, .12, VIOLET, alpha);
                // The beam from mouth to orb appears only after release, when the orb sits at the
                // target.
                if (released) glow.tube(mouth, orb, .2, .5, VIOLET, alpha * .6f, 10);
            }
            case 8 -> {
                for (int i = 0; i < 6; i++) {
                    // Six orbs sit 60 degrees apart and drift .015 rad per tick. Their radius
                    // holds at 10 until progress .8, then closes to 0 at progress 1 (r = 5 at .9),
                    // while each bobs up to .4 around a height of 2.8.
                    double angle = i * Math.PI / 3 + time * .015;
                    double r = released ? 0 : 10 * (1 - Mth.m_14036_((progress - .8f) / .2f, 0, 1));
                    Vec3 orb = focus.m_82520_(Math.cos(angle) * r, 2.8 + Math.sin(time * .07 + i) * .4,
                            Math.sin(angle) * r);
                    glow.orb(orb, .3 + progress * 1.35, VIOLET, alpha * .8f);
                    glow.orb(orb, .2 + progress * .6, WHITE, alpha);
                    glow.tube(orb, focus.m_82520_(0, 2.8, 0), .035, .02, VIOLET, alpha * .6f, 6);
                }
                glow.ring(focus.m_82520_(0, .1, 0), 10, .2, VIOLET, alpha);
                // After release the upper ring shrinks with alpha, while the column and burst
                // below widen as alpha falls.
                glow.ring(focus.m_82520_(0, 2.8, 0), 10f * (released ? alpha : 1), .25, WHITE, alpha * .8f);
                if (released) {
                    glow.tube(focus, focus.m_82520_(0, 22, 0), (1 - alpha) * 8, 2, VIOLET, alpha * .5f, 24);
                    glow.orb(focus.m_82520_(0, 3, 0), (1 - alpha) * 10, WHITE, alpha * .5f);
                }
            }
            case 9 -> {
                // This is the enlarged coffin, with five thin rings stacked 1.4 apart around it.
                coffin(solid, glow, focus, progress, released, alpha, time, 1.5f);
                for (int i = 0; i < 5; i++)
                    glow.ring(focus.m_82520_(0, .2 + i * 1.4, 0), 5.5 + i * .15, .035,
                            VIOLET, alpha * .7f);
            }
            case 10 -> {
                // During charge the rings grow from radius 1 to 3. After release the radius is 12
                // * (1 - alpha), so it starts at 0 and reaches 12 when alpha reaches 0.
                double radius = released ? 12f * (1 - alpha) : 1 + progress * 2;
                for (int i = 0; i < 5; i++)
                    glow.ring(base.m_82520_(0, .1 + i * .22, 0), radius + i * .35, .17,
                            VIOLET, alpha * .8f);
                glow.tube(base, base.m_82520_(0, 16f * progress, 0), 1.3, .1,
                        WHITE, alpha * .2f, 16);
            }
        }
    }

    /**
     * Builds a flame aura around a point. Phase is capped at 4 for intensity and flame height but
     * used uncapped for ripple sizes. For example, casting at phase 2 gives intensity .38 + .07 =
     * .45.
     */
    private static void aura(Mesh solid, Mesh glow, Vec3 center, float time, int phase, boolean casting) {
        float intensity = (casting ? .38f : .25f) + Math.min(phase, 4) * .035f;
        // Twelve flames 30 degrees apart each form a strip of nine quads. Each strip pulls inward
        // by up to 60% and narrows to zero width at the top. The top edge of each segment is
        // turned .2 rad, so the flames twist, and every third flame is white.
        for (int flame = 0; flame < 12; flame++) {
            double angle = flame * Math.PI / 6 + time * .012;
            for (int j = 0; j < 9; j++) {
                double h0 = j / 9.0;
                double h1 = (j + 1) / 9.0;
                // Flame height is 3.4, plus or minus .55 of sway, plus up to 4 from phase, so it
                // reaches at most 7.95.
                double height = 3.4 + Math.sin(flame * 1.7 + time * .08) * .55 + Math.min(phase, 4) * 1.0;
                double r0 = (.72 + Math.sin(h0 * 8 + time * .1 + flame) * .18) * (1 - h0 * .6);
                double r1 = (.72 + Math.sin(h1 * 8 + time * .1 + flame) * .18) * (1 - h1 * .6);
                double width0 = .35 * (1 - h0), width1 = .35 * (1 - h1);
                Vec3 b0 = center.m_82520_(Math.cos(angle) * r0, h0 * height, Math.sin(angle) * r0);
                Vec3 b1 = center.m_82520_(Math.cos(angle + .2) * r1, h1 * height, Math.sin(angle + .2) * r1);
                Vec3 side = new Vec3(-Math.sin(angle), 0, Math.cos(angle));
                int color = flame % 3 == 0 ? WHITE : VIOLET;
                glow.quad(b0.m_82549_(side.m_82490_(width0)), b0.m_82546_(side.m_82490_(width0)),
                        b1.m_82546_(side.m_82490_(width1)), b1.m_82549_(side.m_82490_(width1)),
                        color, intensity * (float) (1 - h0 * .55));
            }
        }
        // Three ripples are offset by a third of a cycle and loop about every 67 ticks (1 / .015).
        // Each grows from .7 outward while its opacity falls to 0, and they sit at slightly
        // different heights so the three never share a plane.
        for (int i = 0; i < 3; i++) {
            double progress = (time * .015 + i / 3.0) % 1;
            glow.ring(center.m_82520_(0, .04 + i * .015, 0), .7 + progress * (9 + phase * 2), .05,
                    VIOLET, (float) (.35 * (1 - progress)));
        }
        // From phase 2 upward, three wider shockwaves are added with a slower loop of about 111
        // ticks.
        if (phase >= 2) {
            for (int i = 0; i < 3; i++) {
                double progress = (time * .009 + i / 3.0) % 1;
                glow.ring(center.m_82520_(0, .08, 0), progress * (12 + phase * 2), .13,
                        VIOLET, (float) ((1 - progress) * .6));
            }
        }
        // Six arcs of six segments climb .5 per step up to 3. Flooring time makes their angle jump
        // every 4 ticks and their radius jitter every 3 ticks, so they flicker in steps instead of
        // moving smoothly.
        for (int arc = 0; arc < 6; arc++) {
            double angle = arc * Math.PI / 3 + Math.floor(time / 4) * .17;
            Vec3 previous = center.m_82520_(Math.cos(angle) * 1.1, .1, Math.sin(angle) * 1.1);
            for (int step = 1; step < 7; step++) {
                double radius = 1.1 + Math.sin(step * 2.7 + Math.floor(time / 3) + arc) * .23;
                Vec3 next = center.m_82520_(Math.cos(angle + step * .04) * radius, step * .5,
                        Math.sin(angle + step * .04) * radius);
                glow.tube(previous, next, .012, .017, arc % 2 == 0 ? 0xC397FF : VIOLET, .55f, 4);
                previous = next;
            }
        }
        // Eight small boxes circle at radius 1.7 and rise from .25 to 1.75, then wrap back down
        // about every 77 ticks (1 / .013). Each is oriented to face outward along its angle.
        for (int i = 0; i < 8; i++) {
            double angle = i * Math.PI / 4 + time * .008;
            double y = .25 + ((time * .013 + i * .127) % 1) * 1.5;
            solid.box(center.m_82520_(Math.cos(angle) * 1.7, y, Math.sin(angle) * 1.7),
                    new Vec3(Math.cos(angle), 0, Math.sin(angle)), UP,
                    new Vec3(-Math.sin(angle), 0, Math.cos(angle)), .06, .09, .07, 0x463A55, .85f);
        }
        // The small core orb pulses between radius .06 and .09.
        glow.orb(center.m_82520_(0, 1.35, 0), .075 + .015 * Math.sin(time * .12), WHITE, .8f);
    }

    /**
     * Builds a coffin of dark walls, glowing edges and inward spikes. A size above 1 only selects
     * the enlarged dimensions from SpellGeometry; the size value itself does not scale anything.
     * The walls reach full height at progress .4 (2.5 * .4 = 1), so progress .2 gives half height.
     */
    private static void coffin(Mesh solid, Mesh glow, Vec3 center, float progress,
                               boolean released, float alpha, float time, float size) {
        boolean empowered = size > 1;
        double height = SpellGeometry.coffinHeight(empowered) * Math.min(1, progress * 2.5);
        double half = SpellGeometry.coffinHalf(empowered);
        // The dark box appears only after progress .12 and is raised by half its height, so it
        // grows upward from the ground.
        if (progress > .12) solid.box(center.m_82520_(0, height / 2, 0), new Vec3(1, 0, 0), UP,
                new Vec3(0, 0, 1), half, height / 2, half, 0x080510, alpha);
        // Each of the four corners draws its post and two top edges running toward the
        // neighbouring corners, so every top edge is drawn twice, once from each end.
        for (int sx : new int[]{-1, 1}) {
            for (int sz : new int[]{-1, 1}) {
                Vec3 bottom = center.m_82520_(sx * half, .05, sz * half);
                Vec3 top = bottom.m_82520_(0, height, 0);
                glow.tube(bottom, top, .035, .025, VIOLET, alpha * .9f, 6);
                glow.tube(top, top.m_82520_(-sx * half * 2, 0, 0), .025, .025, VIOLET, alpha * .8f, 6);
                glow.tube(top, top.m_82520_(0, 0, -sz * half * 2), .025, .025, VIOLET, alpha * .8f, 6);
            }
        }
        glow.ring(center.m_82520_(0, .08, 0), half + .7, .09, VIOLET, alpha * .8f);
        // Sixteen spikes sit 22.5 degrees apart at four heights that repeat with i % 4, from 1.2
        // up to 1.2 + .69 * height. Before release they wait 1.8 outside the walls and are 1.6
        // long. After release they move to .2 outside and grow to 2.5, so they reach into the box.
        for (int i = 0; i < 16; i++) {
            double angle = i * Math.PI / 8;
            double radius = released ? half + .2 : half + 1.8;
            double y = 1.2 + (i % 4) * height * .23;
            Vec3 tip = center.m_82520_(Math.cos(angle) * radius, y, Math.sin(angle) * radius);
            Vec3 inward = new Vec3(-Math.cos(angle), -.08, -Math.sin(angle));
            // A dark cone with a thin glowing cone along the same axis; an end radius of 0 makes
            // both come to a point.
            solid.tube(tip, tip.m_82549_(inward.m_82490_(released ? 2.5 : 1.6)),
                    .15, 0, 0x1A122A, alpha, 5);
            glow.tube(tip, tip.m_82549_(inward.m_82490_(released ? 2.5 : 1.6)),
                    .026, 0, WHITE, alpha * .8f, 5);
        }
        if (released) glow.ring(center.m_82520_(0, .2, 0), 3.5 + (1 - alpha) * 5, .3, WHITE, alpha * .75f);
    }

    /**
     * Ten launch points sit on a tilted ellipse around the caster, with radius 3 across, 1.3 deep
     * and height 3.5 ± 1.6. Missiles appear after progress .55 and loop from origin to target
     * every 20 ticks, each staggered by .11 of the loop; after release they sit at the target.
     */
    private static void barrage(Mesh glow, Vec3 base, Vec3 focus, float progress,
                                boolean released, float alpha, float time) {
        for (int i = 0; i < 10; i++) {
            double angle = i * Math.PI / 5;
            Vec3 origin = base.m_82520_(Math.cos(angle) * 3, 3.5 + Math.sin(angle) * 1.6,
                    Math.sin(angle) * 1.3);
            glow.orb(origin, .15 + progress * .24, i % 2 == 0 ? VIOLET : WHITE, .8f * alpha);
            double travel = (time * .05 + i * .11) % 1;
            if (progress > .55 || released) {
                Vec3 missile = origin.m_165921_(focus.m_82520_(0, 1, 0),
                        released ? 1 : travel);
                glow.tube(origin, missile, .06, .12, VIOLET, .5f * alpha, 8);
                glow.orb(missile, .23, WHITE, .9f * alpha);
            }
        }
        glow.ring(focus.m_82520_(0, .08, 0), 4, .06, VIOLET, .6f * alpha);
    }

    /**
     * Gives the path point of dragon index at a given progress. Negative progress is treated as 0,
     * so trailing body segments bunch at the start. The dragons are spaced 72 degrees apart and
     * turn 3.6 rad over the whole path. Height eases up to 14 by progress .65. From .7 the dive
     * factor shrinks the radius to 0 and brings the height down to 1.4. At .85 the dive factor is
     * .5, the radius ≈ (10.5 - 1.34) * .5 ≈ 4.6 and y = 7 + .7 = 7.7.
     */
    private static Vec3 dragonPoint(Vec3 focus, int index, double progress) {
        progress = Math.max(0, progress);
        double angle = index * Math.PI * 2 / 5 + progress * 3.6;
        double dive = Math.max(0, (progress - .7) / .3);
        double radius = (10.5 + Math.sin(progress * 5) * 1.5) * (1 - dive);
        double y = (1 + Math.sin(Math.min(1, progress / .65) * Math.PI / 2) * 13) * (1 - dive)
                + dive * 1.4;
        return focus.m_82520_(Math.cos(angle) * radius, y, Math.sin(angle) * radius);
    }

    private static void dragon(Mesh solid, Mesh glow, Vec3 focus, int index,
                               float progress, float time) {
        // The head's heading comes from the path point .012 earlier, and the side and up vectors
        // are then derived from it by cross products.
        Vec3 head = dragonPoint(focus, index, progress);
        Vec3 previous = dragonPoint(focus, index, progress - .012);
        Vec3 forward = head.m_82546_(previous).m_82541_();
        // A normalized vector has length 0 or 1, so this catches a zero heading, as when progress
        // is at or below 0 and both samples clamp to the same point.
        if (forward.m_82556_() < .1) forward = UP;
        Vec3 side = forward.m_82537_(UP).m_82541_();
        // The side vector is zero when the heading is vertical, and a fixed X axis is used
        // instead.
        if (side.m_82556_() < .1) side = new Vec3(1, 0, 0);
        Vec3 up = side.m_82537_(forward).m_82541_();
        // Twenty-three segments trail back along the path in steps of .012. The radius tapers as
        // .62 * (1 - j / 25), so the last segment is about .05. Spines are drawn on every third
        // segment, eight in total.
        for (int j = 0; j < 23; j++) {
            Vec3 start = dragonPoint(focus, index, progress - j * .012);
            Vec3 end = dragonPoint(focus, index, progress - (j + 1) * .012);
            double r = .62 * (1 - j / 25.0);
            solid.tube(start, end, r, r * .96, 0x543283, .94f, 8);
            glow.tube(start, end, r * 1.28, r * 1.23, VIOLET, .07f, 8);
            glow.tube(start.m_82520_(0, r * .7, 0), end.m_82520_(0, r * .7, 0),
                    r * .15, r * .11, VIOLET, .7f, 6);
            if (j % 3 == 0) {
                Vec3 spine = start.m_82520_(0, r * .65, 0);
                glow.tube(spine, spine.m_82520_(0, r * .9, 0), r * .2, 0, WHITE, .65f, 5);
            }
        }
        // The skull, then the snout .8 ahead and slightly lower, then a thin jaw beneath it, all
        // aligned to the head's own axes.
        solid.box(head, side, up, forward, .69, .46, .8, 0x61408F, .98f);
        solid.box(head.m_82549_(forward.m_82490_(.8)).m_82546_(up.m_82490_(.15)),
                side, up, forward, .46, .24, .65, 0x8965B7, .98f);
        solid.box(head.m_82549_(forward.m_82490_(.8)).m_82546_(up.m_82490_(.5)),
                side, up, forward, .44, .1, .63, 0x392650, .98f);
        // Each side gets a mirrored eye, a horn swept back, a whisker and three teeth.
        for (int sign : new int[]{-1, 1}) {
            Vec3 eye = head.m_82549_(side.m_82490_(sign * .67)).m_82549_(up.m_82490_(.2))
                    .m_82549_(forward.m_82490_(.44));
            glow.orb(eye, .14, GOLD, 1);
            Vec3 horn = head.m_82549_(side.m_82490_(sign * .48)).m_82549_(up.m_82490_(.4))
                    .m_82546_(forward.m_82490_(.3));
            solid.tube(horn, horn.m_82549_(up.m_82490_(1.05)).m_82546_(forward.m_82490_(.95))
                            .m_82549_(side.m_82490_(sign * .2)), .19, 0, 0xD4C0EE, 1, 6);
            Vec3 whisker = head.m_82549_(side.m_82490_(sign * .48)).m_82549_(forward.m_82490_(1.1));
            glow.tube(whisker, whisker.m_82549_(side.m_82490_(sign * 1.1))
                    .m_82546_(up.m_82490_(.3)).m_82546_(forward.m_82490_(.7)), .035, 0, WHITE, .8f, 5);
            for (int tooth = 0; tooth < 3; tooth++) {
                Vec3 tip = head.m_82549_(side.m_82490_(sign * .36))
                        .m_82549_(forward.m_82490_(.55 + tooth * .3)).m_82546_(up.m_82490_(.32));
                solid.tube(tip, tip.m_82546_(up.m_82490_(.2)), .06, 0, 0xF4E9FF, 1, 4);
            }
        }
    }

    /**
     * Writes quads through one vertex consumer using a fixed matrix. Every primitive breaks down
     * into quad calls with one colour and alpha for the whole shape.
     */
    private static final class Mesh {
        final VertexConsumer vertices;
        final Matrix4f matrix;

        Mesh(VertexConsumer vertices, Matrix4f matrix) {
            this.vertices = vertices;
            this.matrix = matrix;
        }

        /**
         * The point is transformed by the stored matrix, and the packed RGB is split into three 0
         * to 1 floats next to the given alpha.
         */
        void vertex(Vec3 point, int color, float alpha) {
            vertices.m_252986_(matrix, (float) point.f_82479_, (float) point.f_82480_,
                            (float) point.f_82481_)
                    .m_85950_(((color >> 16) & 255) / 255f, ((color >> 8) & 255) / 255f,
                            (color & 255) / 255f, alpha).m_5752_();
        }

        void quad(Vec3 a, Vec3 b, Vec3 c, Vec3 d, int color, float alpha) {
            vertex(a, color, alpha);
            vertex(b, color, alpha);
            vertex(c, color, alpha);
            vertex(d, color, alpha);
        }

        /**
         * A flat annulus in the horizontal plane made of 64 segments of π/32 each, running from
         * radius to radius + width.
         */
        void ring(Vec3 center, double radius, double width, int color, float alpha) {
            for (int i = 0; i < 64; i++) {
                double angle = i * Math.PI / 32;
                double nextAngle = (i + 1) * Math.PI / 32;
                quad(center.m_82520_(Math.cos(angle) * radius, 0, Math.sin(angle) * radius),
                        center.m_82520_(Math.cos(nextAngle) * radius, 0, Math.sin(nextAngle) * radius),
                        center.m_82520_(Math.cos(nextAngle) * (radius + width), 0,
                                Math.sin(nextAngle) * (radius + width)),
                        center.m_82520_(Math.cos(angle) * (radius + width), 0,
                                Math.sin(angle) * (radius + width)), color, alpha);
            }
        }

        /**
         * A truncated cone from one end to the other, with end radii r0 and r1; an end radius of 0
         * gives a point.
         */
        void tube(Vec3 from, Vec3 to, double r0, double r1, int color, float alpha, int sides) {
            Vec3 axis = to.m_82546_(from).m_82541_();
            // When both ends coincide, the normalized axis is zero and nothing is drawn.
            if (axis.m_82556_() < .01) return;
            // Near-vertical axes (|y| > .95) are crossed with X instead of up, because crossing
            // with a nearly parallel vector would give a degenerate basis.
            Vec3 u = axis.m_82537_(Math.abs(axis.f_82480_) > .95 ? new Vec3(1, 0, 0) : UP).m_82541_();
            Vec3 v = axis.m_82537_(u).m_82541_();
            for (int i = 0; i < sides; i++) {
                double a = i * Math.PI * 2 / sides;
                double b = (i + 1) * Math.PI * 2 / sides;
                Vec3 pDir = u.m_82490_(Math.cos(a)).m_82549_(v.m_82490_(Math.sin(a)));
                Vec3 qDir = u.m_82490_(Math.cos(b)).m_82549_(v.m_82490_(Math.sin(b)));
                // As a goes around from 0 to 2π, sin(a/2) rises from 0 to 1 and back. Brightness
                // therefore goes from .74 at a = 0 to full at a = π, lighting one side.
                float shade = .74f + .26f * (float) Math.sin(a * .5);
                int shaded = shade(color, shade);
                quad(from.m_82549_(pDir.m_82490_(r0)), to.m_82549_(pDir.m_82490_(r1)),
                        to.m_82549_(qDir.m_82490_(r1)), from.m_82549_(qDir.m_82490_(r0)),
                        shaded, alpha);
            }
        }

        /**
         * A latitude-longitude sphere of 6 bands by 12 slices, making 72 quads; the quads in the
         * bands at the poles collapse to triangles.
         */
        void orb(Vec3 center, double radius, int color, float alpha) {
            for (int j = 0; j < 6; j++) {
                double y0 = -Math.PI / 2 + j * Math.PI / 6;
                double y1 = y0 + Math.PI / 6;
                for (int i = 0; i < 12; i++) {
                    double a = i * Math.PI / 6;
                    double b = a + Math.PI / 6;
                    quad(center.m_82520_(Math.cos(a) * Math.cos(y0) * radius,
                                    Math.sin(y0) * radius, Math.sin(a) * Math.cos(y0) * radius),
                            center.m_82520_(Math.cos(b) * Math.cos(y0) * radius,
                                    Math.sin(y0) * radius, Math.sin(b) * Math.cos(y0) * radius),
                            center.m_82520_(Math.cos(b) * Math.cos(y1) * radius,
                                    Math.sin(y1) * radius, Math.sin(b) * Math.cos(y1) * radius),
                            center.m_82520_(Math.cos(a) * Math.cos(y1) * radius,
                                    Math.sin(y1) * radius, Math.sin(a) * Math.cos(y1) * radius),
                            color, alpha);
                }
            }
        }

        /**
         * An oriented box whose axes are supplied by the caller and scaled by the half-extents.
         * Corner index bit 0 selects the x sign, bit 1 the y sign and bit 2 the z sign.
         */
        void box(Vec3 center, Vec3 xAxis, Vec3 yAxis, Vec3 zAxis,
                 double hx, double hy, double hz, int color, float alpha) {
            Vec3[] corners = new Vec3[8];
            for (int i = 0; i < 8; i++) {
                corners[i] = center.m_82549_(xAxis.m_82490_((i & 1) == 0 ? -hx : hx))
                        .m_82549_(yAxis.m_82490_((i & 2) == 0 ? -hy : hy))
                        .m_82549_(zAxis.m_82490_((i & 4) == 0 ? -hz : hz));
            }
            int[][] faces = {{0, 1, 3, 2}, {4, 6, 7, 5}, {0, 4, 5, 1},
                    {2, 3, 7, 6}, {0, 2, 6, 4}, {1, 5, 7, 3}};
            // Each face is darkened by its index, from .7 up to .975, so adjacent faces stay
            // distinguishable without lighting.
            for (int i = 0; i < faces.length; i++) {
                int[] face = faces[i];
                quad(corners[face[0]], corners[face[1]], corners[face[2]], corners[face[3]],
                        shade(color, .7f + i * .055f), alpha);
            }
        }

        /**
         * Each channel is scaled and truncated separately. With the factors used here, which are
         * never above 1, every channel stays within 0 to 255.
         */
        static int shade(int color, float factor) {
            return ((int) (((color >> 16) & 255) * factor) << 16)
                    | ((int) (((color >> 8) & 255) * factor) << 8)
                    | (int) ((color & 255) * factor);
        }
    }
}
