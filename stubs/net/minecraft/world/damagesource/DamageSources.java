// Stand-in for Minecraft's DamageSources: makes the sources the mod and the host use.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /** indirectMagic */
    public DamageSource m_269104_(Entity direct, Entity causing) { return new DamageSource(DamageTypes.f_268530_, direct, causing); }
    /** playerAttack */
    public DamageSource m_269075_(Player player) { return new DamageSource(DamageTypes.f_268464_, player, player); }
    /** mobAttack */
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource(DamageTypes.f_268566_, mob, mob); }
}
