// Stand-in for Minecraft's MinecraftServer: the integrated server's levels, players and tick.
package net.minecraft.server;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final PrintStream out;
    private boolean pvp = true;

    public MinecraftServer(PrintStream out) { this.out = out; }

    /** Adds a level: flat ground up to groundTop, or void when it is below the build height. */
    public ServerLevel addLevel(ResourceKey<Level> key, int groundTop) { ServerLevel level = new ServerLevel(this, key, groundTop); levels.put(key, level); return level; }
    /** getLevel */
    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }
    /** overworld */
    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }
    /** getAllLevels */
    public Iterable<ServerLevel> m_129785_() { return List.copyOf(levels.values()); }
    /** isPvpAllowed, setPvpAllowed */
    public boolean m_129799_() { return pvp; }
    public void m_129997_(boolean allowed) { pvp = allowed; }
    /** Every player on the server, the local one first. */
    public List<ServerPlayer> players() { return players; }
    /** The server's copy of the local player. */
    public ServerPlayer localPlayer() { return players.isEmpty() ? null : players.get(0); }
    /** Prints a line of what the game shows. */
    public void print(String line) { out.println(line); }

    /** tickServer: each level ticks, then LevelTickEvent (END) is posted for it */
    public void tick() {
        for (ServerLevel level : m_129785_()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
            level.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        }
    }
}
