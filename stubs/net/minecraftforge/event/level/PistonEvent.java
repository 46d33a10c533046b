// Stand-in for Forge's PistonEvent.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.eventbus.api.Event;

public class PistonEvent extends Event {
    private final LevelAccessor level;

    /**
     * pos is dropped; Forge's event keeps it for getPos.
     */
    public PistonEvent(LevelAccessor level, BlockPos pos) { this.level = level; }

    public LevelAccessor getLevel() { return level; }

    /** Before a piston moves (cancelable). */
    public static class Pre extends PistonEvent {
        public Pre(LevelAccessor level, BlockPos pos) { super(level, pos); }
    }
}
