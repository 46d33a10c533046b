// Stand-in for Minecraft's SwordItem: its attack damage is the tier's bonus plus its own.
package net.minecraft.world.item;

public class SwordItem extends Item {
    private final float attackDamage;

    public SwordItem(Tier tier, int damage, float speed, Properties properties) {
        super(properties.m_41503_(tier.m_6609_()));
        attackDamage = damage + tier.m_6631_();
    }

    /** getDamage: added to the holder's attack damage */
    public float m_43299_() { return attackDamage; }
}
