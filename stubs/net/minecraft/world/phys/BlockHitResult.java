// Stand-in for Minecraft's BlockHitResult.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    private final boolean miss;

    /**
     * The block position is dropped here, while Minecraft keeps it for getBlockPos.
     */
    public BlockHitResult(Vec3 location, BlockPos pos, boolean miss) { super(location); this.miss = miss; }

    @Override public Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; }
}
