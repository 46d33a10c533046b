// Stand-in for Minecraft's Block: a name and whether it is solid.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String name;
    private final BlockState state;

    public Block(String name, boolean solid) { this.name = name; state = new BlockState(this, solid); }

    /** defaultBlockState */
    public BlockState m_49966_() { return state; }
    @Override public String toString() { return name; }
}
