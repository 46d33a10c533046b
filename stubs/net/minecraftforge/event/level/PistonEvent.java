// Stand-in for Forge's PistonEvent.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.eventbus.api.Event;

public class PistonEvent extends Event {
    private final LevelAccessor level;
    private final BlockPos pos;

    public PistonEvent(LevelAccessor level, BlockPos pos) { this.level = level; this.pos = pos; }

    public LevelAccessor getLevel() { return level; }
    public BlockPos getPos() { return pos; }

    /** Before a piston moves (cancelable). */
    public static class Pre extends PistonEvent {
        public Pre(LevelAccessor level, BlockPos pos) { super(level, pos); }
    }
}
