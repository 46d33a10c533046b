// Stand-in for Forge's PlayerEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class PlayerEvent extends Event {
    private final Player player;

    public PlayerEvent(Player player) { this.player = player; }

    public Player getEntity() { return player; }

    /** A respawned player made from the dead one. */
    public static class Clone extends PlayerEvent {
        private final Player original;

        /**
         * wasDeath is dropped; Forge's Clone keeps it for isWasDeath.
         */
        public Clone(Player player, Player original, boolean wasDeath) { super(player); this.original = original; }

        public Player getOriginal() { return original; }
    }
}
