// Stand-in for Minecraft's MeleeAttackGoal: walks straight at the target and swings and strikes within reach.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob f_25540_;
    private final double speed;
    private int ticksUntilNextAttack;

    /**
     * followWithoutSight is ignored and sight is never checked, unlike Minecraft's.
     */
    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followWithoutSight) { f_25540_ = mob; this.speed = speed; }

    private boolean valid(LivingEntity t) { return t != null && t.m_6084_() && !(t instanceof Player p && (p.m_5833_() || p.m_7500_())); }
    @Override public boolean m_8036_() { return valid(f_25540_.m_5448_()); }
    @Override public void m_8056_() { ticksUntilNextAttack = 0; }
    @Override public void m_8041_() { f_25540_.m_21573_().m_26573_(); }
    @Override public void m_8037_() {
        LivingEntity target = f_25540_.m_5448_();
        f_25540_.m_21563_().m_24950_(target.m_20185_(), target.m_20186_() + 1.6, target.m_20189_(), 30, 30);
        // Walks straight toward the target again every tick, with no path, where Minecraft's
        // recomputes a path at intervals.
        f_25540_.m_21573_().m_26519_(target.m_20185_(), target.m_20186_(), target.m_20189_(), speed);
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        double reach = f_25540_.m_20205_() * 2.0F * f_25540_.m_20205_() * 2.0F + target.m_20205_();
        if (f_25540_.m_20280_(target) <= reach && ticksUntilNextAttack <= 0) {
            ticksUntilNextAttack = 20;
            f_25540_.m_6674_(InteractionHand.MAIN_HAND);
            f_25540_.m_7327_(target);
        }
    }
}
