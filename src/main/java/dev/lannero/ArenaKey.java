/*
 * Implements a single-stack epic-rarity item that toggles a player into or out of the arena. Using
 * it outside the arena dimension calls Arena.enter, and using it inside calls Arena.leave.
 */
package dev.lannero;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public final class ArenaKey extends Item {
    public ArenaKey() {
        super(new Properties().m_41487_(1).m_41486_().m_41497_(Rarity.EPIC));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Only the server moves players; the client just returns a result.
        if (player instanceof ServerPlayer serverPlayer) {
            if (level.m_46472_().equals(Arena.DIMENSION)) Arena.leave(serverPlayer);
            else Arena.enter(serverPlayer);
            // The cooldown is 40 ticks and is set only on the server after each use, so one click
            // cannot run both enter and leave.
            player.m_36335_().m_41524_(this, 40);
        }
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> text, TooltipFlag flag) {
        text.add(Component.m_237115_("item.lannero.arena_key.tip"));
        text.add(Component.m_237115_("item.lannero.arena_key.party"));
    }
}
