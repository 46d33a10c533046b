// Stand-in for Minecraft's LookAtPlayerGoal: looks at the nearest such entity in range.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    private final Mob mob;
    private final Class<? extends LivingEntity> type;
    private final float range;
    private LivingEntity seen;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> type, float range) { this.mob = mob; this.type = type; this.range = range; }

    /**
     * Starts whenever someone is in range, while Minecraft's starts only by chance and looks for a
     * limited time.
     */
    @Override public boolean m_8036_() {
        seen = mob.m_9236_().m_6443_(type, mob.m_20191_().m_82400_(range), e -> e != mob && e.m_6084_() && mob.m_20280_(e) <= range * range)
                .stream().min(java.util.Comparator.comparingDouble(mob::m_20280_)).orElse(null);
        return seen != null;
    }
    @Override public void m_8037_() { mob.m_21563_().m_24950_(seen.m_20185_(), seen.m_20186_() + 1.6, seen.m_20189_(), 10, 10); }
}
