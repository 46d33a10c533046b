// Stand-in for Forge's NetworkEvent: its Context tells a message handler who sent it.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    public static class Context {
        private final ServerPlayer sender;

        public Context(NetworkDirection direction, ServerPlayer sender) { this.sender = sender; }
        /** The sending player on the server side; null on the client side. */
        public ServerPlayer getSender() { return sender; }
        /** The in-process channel needs no answer that a packet was handled. */
        public void setPacketHandled(boolean value) { }
    }
}
