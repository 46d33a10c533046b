// Stand-in for Minecraft's PathNavigation: straight-line walking to a point.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 goal;
    private double speed;

    public PathNavigation(Mob mob) { this.mob = mob; }

    /** moveTo */
    public boolean m_26519_(double x, double y, double z, double speed) { goal = new Vec3(x, y, z); this.speed = speed; return true; }
    /** stop */
    public void m_26573_() { goal = null; }
    /** Sets the mob's motion toward the goal. */
    public void tick() {
        if (goal == null) return;
        Vec3 d = goal.m_82546_(mob.m_20182_()).m_82542_(1, 0, 1);
        if (d.m_82556_() < 0.25) { goal = null; return; }
        // Sets velocity along a straight line, with no path around obstacles as in Minecraft's.
        Vec3 step = d.m_82541_().m_82490_(mob.m_21133_(Attributes.f_22279_) * speed);
        mob.m_20334_(step.f_82479_, mob.m_20184_().f_82480_, step.f_82481_);
    }
}
