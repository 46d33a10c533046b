// Stand-in for Minecraft's BlockState: a block (every block here has one state).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block block, boolean solid) {
    /** isAir */
    public boolean m_60795_() { return block == Blocks.AIR; }
    @Override public String toString() { return block.toString(); }
}
