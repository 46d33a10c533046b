// Stand-in for Minecraft's SwordItem: held in the main hand it adds the tier's bonus and its own damage.
package net.minecraft.world.item;

import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class SwordItem extends Item {
    private static final UUID DAMAGE = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    private final float attackDamage;

    public SwordItem(Tier tier, int damage, float speed, Properties properties) {
        super(properties.m_41503_(tier.m_6609_()));
        attackDamage = damage + tier.m_6631_();
    }

    @Override public void equipped(LivingEntity holder, EquipmentSlot slot, boolean on) {
        if (slot == EquipmentSlot.MAINHAND) modify(holder, Attributes.f_22281_, DAMAGE, attackDamage, on);
    }
}
