/*
 * Defines a netherite chestplate item with EPIC rarity that can never be damaged and always
 * renders one fixed texture. While it is worn, it reapplies two effects to the player at a fixed
 * period.
 */
package dev.lannero;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/** Unbreakable chestplate that keeps its wearer under regeneration and resistance. */
public final class HogyokuItem extends ArmorItem
{
	public HogyokuItem()
	{
		super(ArmorMaterials.NETHERITE, ArmorItem.Type.CHESTPLATE, new Properties().m_41486_().m_41497_(Rarity.EPIC));
	}

	@Override
	public boolean isDamageable(ItemStack stack)
	{
		return false;
	}

	@Override
	public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type)
	{
		return "lannero:textures/models/armor/hogyoku_layer_1.png";
	}

	@Override
	public void onArmorTick(ItemStack stack, Level level, Player player)
	{
		// Runs only while level.f_46443_ is false and f_19797_ is a multiple of 20. If that
		// counter steps by one per call, each 45-tick effect still has 25 ticks left when it is
		// renewed, so the effects stay continuous.
		if (!level.f_46443_ && player.f_19797_ % 20 == 0) {
			// Amplifier 0, with both trailing flags false, so the effects are not marked ambient
			// and show no particles.
			player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 45, 0, false, false));
			player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 45, 0, false, false));
		}
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flag)
	{
		lines.add(Component.m_237115_("item.lannero.hogyoku.tip"));
	}
}
