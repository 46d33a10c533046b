// Stand-in for Minecraft's Tier.
package net.minecraft.world.item;

public interface Tier {
    /** getUses */
    int m_6609_();
    /** getAttackDamageBonus */
    float m_6631_();
}
