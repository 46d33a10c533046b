// Stand-in for Minecraft's MobCategory, with each category's cap.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER(70), MISC(-1);
    private final int max;
    MobCategory(int max) { this.max = max; }
    /** getMaxInstancesPerChunk */
    public int m_21608_() { return max; }
}
