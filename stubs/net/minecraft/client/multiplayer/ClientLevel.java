// Stand-in for Minecraft's ClientLevel: the client's copy of a level.
package net.minecraft.client.multiplayer;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import java.util.List;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    /**
     * Takes only the dimension, while Minecraft's constructor also needs the connection, level
     * data and more.
     */
    public ClientLevel(ResourceKey<Level> dimension) { super(dimension, true); }

    private final Map<Entity, Entity> copies = new IdentityHashMap<>();

    /** Brings the copies in step with the server's level, as the game's network would; the local player's copy is given. */
    public void sync(ServerLevel server, ServerPlayer local, LocalPlayer localCopy) {
        gameTime = server.m_46467_(); dayTime = server.m_46468_();
        server.entityEvents = (e, event) -> { Entity copy = copies.get(e); if (copy != null) copy.m_7822_(event); };
        for (Entity e : server.entityList()) {
            // Copies come straight from server entities here; Minecraft's client builds them from
            // received packets.
            Entity copy = copies.computeIfAbsent(e, k -> k == local ? localCopy : k instanceof ServerPlayer p ? new RemotePlayer(this, p.name()) : k.m_5654_() instanceof ClientboundAddEntityPacket add ? add.create(this) : null);
            if (copy == null) continue;
            if (!entities.contains(copy)) entities.add(copy);
            copy.follow(e);
        }
        copies.entrySet().removeIf(c -> {
            if (!c.getKey().m_213877_() && c.getKey().m_9236_() == server) return false;
            entities.remove(c.getValue());
            return true;
        });
    }
    /** tick: the copies tick on the client */
    public void tick() { for (Entity e : entityList()) e.m_8119_(); }
    @Override public List<AbstractClientPlayer> m_6907_() { return entities.stream().filter(AbstractClientPlayer.class::isInstance).map(AbstractClientPlayer.class::cast).toList(); }
}
