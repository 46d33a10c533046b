/*
 * Shared spell geometry: a box above a focus point, a per-tick pull that draws an entity toward
 * that focus, and a capped step for moving a focus toward a target.
 */
package dev.lannero;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class SpellGeometry {
    public static double coffinHalf(boolean empowered) { return empowered ? 8.0 : 5.0; }
    public static double coffinHeight(boolean empowered) { return empowered ? 20.0 : 14.0; }

    public static AABB coffinBounds(Vec3 center, boolean empowered) {
        double radius = coffinHalf(empowered);
        // The box reaches only 0.5 below the center but the full height above it, so the normal
        // box is 10 by 14.5 by 10 blocks and the empowered one is 16 by 20.5 by 16.
        return new AABB(center.f_82479_ - radius, center.f_82480_ - 0.5, center.f_82481_ - radius,
                center.f_82479_ + radius, center.f_82480_ + coffinHeight(empowered), center.f_82481_ + radius);
    }

    public static void constrain(LivingEntity victim, Vec3 center, boolean empowered) {
        victim.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 15, 3));
        // The pull is horizontal only, with a fixed length of 0.18, or 0.24 when empowered.
        Vec3 toward = center.m_82546_(victim.m_20182_())
                .m_82542_(1.0, 0.0, 1.0)
                .m_82541_()
                .m_82490_(empowered ? 0.24 : 0.18);
        Vec3 velocity = victim.m_20184_();
        // Existing horizontal speed is damped to 55% before the pull is added, and upward speed is
        // capped at 0.06 so victims cannot rise fast.
        victim.m_20334_(velocity.f_82479_ * 0.55 + toward.f_82479_,
                Math.min(velocity.f_82480_, 0.06),
                velocity.f_82481_ * 0.55 + toward.f_82481_);
        victim.f_19864_ = true;
    }

    /** Steps at most 0.9 blocks from current toward target. */
    public static Vec3 pursue(Vec3 current, Vec3 target) {
        Vec3 delta = target.m_82546_(current);
        double distance = delta.m_82553_();
        // Within 0.9 blocks the step snaps onto the target, which also avoids dividing by zero.
        // From 3 blocks away, the focus moves 0.9 blocks and ends 2.1 blocks short.
        return distance <= 0.9 ? target : current.m_82549_(delta.m_82490_(0.9 / distance));
    }
}
