// Stand-in for Minecraft's ServerPlayer: a player on the server, printing what the game shows them.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    /** server */
    public final MinecraftServer f_8924_;
    private final int permission;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name, int permission) { super(level, name); f_8924_ = server; this.permission = permission; }

    /** serverLevel */
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    /** The permission level: 4 for an operator. */
    public int permission() { return permission; }
    /** setGameMode */
    public boolean m_143403_(GameType mode) { boolean changed = gameMode != mode; gameMode = mode; return changed; }
    /** teleportTo: into another level when it differs */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yaw, float pitch) {
        if (level != m_9236_()) { m_284548_().removeEntity(this); level.m_7967_(this); }
        m_7678_(x, y, z, yaw, pitch);
    }
    private void show(String line) { f_8924_.print("[" + name() + "] " + line); }
    @Override public void m_5661_(Component message, boolean actionBar) { show((actionBar ? "action bar: " : "chat: ") + message.getString()); }
    @Override public void m_213846_(Component message) { show("chat: " + message.getString()); }
    /** The sounds heard since the client last played them. */
    public final List<net.minecraft.client.resources.sounds.SimpleSoundInstance> heard = new ArrayList<>();

    /** A sound reaching this player. */
    public void hear(SoundEvent sound, SoundSource source, float volume) {
        heard.add(new net.minecraft.client.resources.sounds.SimpleSoundInstance(sound, source, volume)); show("sound: " + sound.m_11660_() + " (" + source.name().toLowerCase() + ", volume " + volume + ")"); }
}
