// Stand-in for Minecraft's LevelAccessor.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor {
    /** getBlockState */
    BlockState m_8055_(BlockPos pos);
    /** getSeaLevel */
    int m_5736_();
}
