// Stand-in for Forge's ServerLifecycleHooks: the running server.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    private static MinecraftServer currentServer;

    public static MinecraftServer getCurrentServer() { return currentServer; }
    /** Called by the start when the integrated server starts (server) and stops (null). */
    public static void setCurrentServer(MinecraftServer server) { currentServer = server; }
}
