// Stand-in for Minecraft's Goal.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    /** canUse */
    public abstract boolean m_8036_();
    /** canContinueToUse */
    public boolean m_8045_() { return m_8036_(); }
    /** start, stop, tick */
    public void m_8056_() { }
    public void m_8041_() { }
    public void m_8037_() { }
}
