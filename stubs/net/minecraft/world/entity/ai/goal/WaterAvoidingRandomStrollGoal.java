// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: no pathfinding in the stand-in, so it never runs.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) { }
    @Override public boolean m_8036_() { return false; }
}
