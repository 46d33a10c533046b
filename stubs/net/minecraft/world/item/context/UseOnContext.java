// Stand-in for Minecraft's UseOnContext: a player using an item on a block face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public record UseOnContext(Player player, InteractionHand hand, BlockPos pos) {
    /** getLevel */
    public Level m_43725_() { return player.m_9236_(); }
    /** getClickedPos */
    public BlockPos m_8083_() { return pos; }
}
