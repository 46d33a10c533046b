// Stand-in for Minecraft's HurtByTargetGoal: targets whoever hurt the mob last.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends Goal {
    private final PathfinderMob mob;
    private LivingEntity handled;

    public HurtByTargetGoal(PathfinderMob mob) { this.mob = mob; }

    /**
     * A repeat attacker is never retargeted; Minecraft's checks hurt timestamps instead.
     */
    @Override public boolean m_8036_() { LivingEntity by = mob.m_21188_(); return by != null && by != handled && by.m_6084_(); }
    @Override public boolean m_8045_() { return false; }
    @Override public void m_8056_() { handled = mob.m_21188_(); mob.m_6710_(handled); }
}
