package dev.lannero;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/** Sneak-use cycles the selected technique; plain use casts it. */
public final class KyokaSword extends SwordItem
{
	/**
	 * Technique ids passed to PlayerPowers.begin and used in ability.lannero.<id> keys. The
	 * stack tag stores an index into this array, not the id.
	 */
	public static final int[] TECHNIQUES = {0, 1, 2, 4, 7, 8};

	public KyokaSword()
	{
		super(Tiers.NETHERITE, 7, -2.2F, new Properties().m_41486_().m_41497_(Rarity.EPIC));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand)
	{
		ItemStack stack = player.m_21120_(hand);
		// Selection and casting run only for a ServerPlayer. The cooldown is set only when begin
		// returns true, so a blocked cast costs nothing: 600, 400 and 160 ticks are 30, 20 and 8
		// seconds.
		if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
			// floorMod keeps a negative or out-of-range stored index inside the array, e.g. -1
			// becomes 5 and 7 becomes 1.
			int selected = Math.floorMod(stack.m_41784_().m_128451_("Technique"), TECHNIQUES.length);
			if (player.m_6144_()) {
				// Wraps from the last entry, technique 8, back to technique 0.
				selected = (selected + 1) % TECHNIQUES.length;
				stack.m_41784_().m_128405_("Technique", selected);
				player.m_5661_(Component.m_237110_("item.lannero.technique", Component.m_237115_("ability.lannero." + TECHNIQUES[selected])), true);
			} else if (!player.m_36335_().m_41519_(this) && PlayerPowers.begin(serverPlayer, TECHNIQUES[selected])) {
				// Techniques 8 and 4 are the strongest and recharge longest.
				player.m_36335_().m_41524_(this, TECHNIQUES[selected] == 8 ? 600 : TECHNIQUES[selected] == 4 ? 400 : 160);
			}
		}
		return InteractionResultHolder.m_19092_(stack, level.f_46443_);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flag)
	{
		lines.add(Component.m_237115_("item.lannero.kyoka_suigetsu.tip"));
	}
}
