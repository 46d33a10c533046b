// Stand-in for Minecraft's LookControl: turns the head and body toward a point.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;
    private double x, y, z;
    private boolean looking;

    public LookControl(Mob mob) { this.mob = mob; }

    /** setLookAt */
    public void m_24950_(double x, double y, double z, float yawSpeed, float pitchSpeed) { this.x = x; this.y = y; this.z = z; looking = true; }
    /** tick */
    public void m_8128_() {
        if (!looking) return;
        looking = false;
        double dx = x - mob.m_20185_(), dz = z - mob.m_20189_(), dy = y - mob.m_146892_().f_82480_;
        // Turns at once and ignores the yaw and pitch speeds, which Minecraft's LookControl uses
        // to limit each tick's turn.
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90;
        mob.m_146922_(yaw); mob.f_20885_ = yaw; mob.f_20883_ = yaw;
        mob.m_146926_((float) -Math.toDegrees(Math.atan2(dy, Math.hypot(dx, dz))));
    }
}
