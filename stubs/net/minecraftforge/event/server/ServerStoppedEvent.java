// Stand-in for Forge's ServerStoppedEvent.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.Event;

public class ServerStoppedEvent extends Event {
    /**
     * Server ignored; Forge keeps it.
     */
    public ServerStoppedEvent(MinecraftServer server) { }
}
