// Stand-in for Minecraft's NearestAttackableTargetGoal: targets the nearest such entity within follow range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> type;
    private final boolean mustSee;

    public NearestAttackableTargetGoal(Mob mob, Class<T> type, boolean mustSee) { this.mob = mob; this.type = type; this.mustSee = mustSee; }

    @Override public boolean m_8036_() {
        // Searches on every tenth tick, where Minecraft's searches at random, with one chance in
        // ten per tick.
        if (mob.m_5448_() != null && mob.m_5448_().m_6084_() || mob.f_19797_ % 10 != 0) return false;
        double range = mob.m_21133_(Attributes.f_22277_);
        return mob.m_9236_().m_6443_(type, mob.m_20191_().m_82400_(range), e -> e.m_6084_() && mob.m_20280_(e) <= range * range
                        && !(e instanceof Player p && (p.m_5833_() || p.m_7500_())) && (!mustSee || mob.m_142582_(e)))
                .stream().min(Comparator.comparingDouble(mob::m_20280_)).map(t -> { mob.m_6710_(t); return true; }).orElse(false);
    }
    @Override public boolean m_8045_() { return false; }
}
