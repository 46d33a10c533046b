// Stand-in for Minecraft's ClientboundAddEntityPacket: tells a client to make its copy of an entity.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public record ClientboundAddEntityPacket(EntityType<?> type) implements Packet<ClientGamePacketListener> {
    public ClientboundAddEntityPacket(Entity entity) { this(entity.m_6095_()); }

    /** The client's copy, made by the entity's type in the client's level. */
    public Entity create(Level level) { return type.m_20615_(level); }
}
