// Stand-in for Forge's BlockEvent.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    private final LevelAccessor level;
    private final BlockPos pos;

    /**
     * State is dropped; Forge's BlockEvent keeps it for getState.
     */
    public BlockEvent(LevelAccessor level, BlockPos pos, BlockState state) { this.level = level; this.pos = pos; }

    public LevelAccessor getLevel() { return level; }
    public BlockPos getPos() { return pos; }

    /** A player breaking a block (cancelable). */
    public static class BreakEvent extends BlockEvent {
        /**
         * Player is dropped; Forge's BreakEvent returns it from getPlayer.
         */
        public BreakEvent(LevelAccessor level, BlockPos pos, BlockState state, net.minecraft.world.entity.player.Player player) { super(level, pos, state); }
    }

    /** An entity placing a block (cancelable). */
    public static class EntityPlaceEvent extends BlockEvent {
        public EntityPlaceEvent(LevelAccessor level, BlockPos pos, BlockState placed, Entity entity) { super(level, pos, placed); }
    }
}
