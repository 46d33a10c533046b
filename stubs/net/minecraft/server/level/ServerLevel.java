// Stand-in for Minecraft's ServerLevel: ticks its entities, tracks who sees them, sends sounds and particles.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.resources.ResourceKey;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final DimensionDataStorage storage = new DimensionDataStorage();
    private final Set<Long> forced = new HashSet<>(), loaded = new HashSet<>();
    private final Map<Entity, Set<ServerPlayer>> seenBy = new HashMap<>();
    /** Particles sent, counted by name. */
    public final Map<String, Integer> particles = new TreeMap<>();
    /** Where entity events go (the client copy), when a client is connected. */
    public java.util.function.BiConsumer<Entity, Byte> entityEvents = (e, b) -> { };
    /**
     * The spawn point is fixed here, while the game reads it from the level's saved data.
     */
    private BlockPos spawn = new BlockPos(0, 64, 0);

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, int groundTop) { super(dimension, false, groundTop); }

    @Override public ServerLevel m_6018_() { return this; }
    @Override public List<ServerPlayer> m_6907_() { return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).filter(p -> !p.m_213877_()).toList(); }
    /** getAllEntities */
    public Iterable<Entity> m_8583_() { return entityList(); }
    /** getEntity */
    public Entity m_8791_(UUID id) { return entities.stream().filter(e -> e.m_20148_().equals(id) && !e.m_213877_()).findFirst().orElse(null); }
    /** getDataStorage */
    public DimensionDataStorage m_8895_() { return storage; }
    /** getSharedSpawnPos */
    public BlockPos m_220360_() { return spawn; }
    /** getCurrentDifficultyAt */
    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(2.0F); }
    /** setChunkForced */
    public boolean m_8602_(int x, int z, boolean force) { long key = ChunkPos.m_45589_(x, z); if (force) loaded.add(key); return force ? forced.add(key) : forced.remove(key); }
    /** The chunks forced now. */
    public Set<Long> forcedChunks() { return Set.copyOf(forced); }
    /** getChunk: loads it */
    public Object m_6325_(int x, int z) { loaded.add(ChunkPos.m_45589_(x, z)); return ChunkPos.m_45589_(x, z); }
    /** areEntitiesLoaded */
    public boolean m_143319_(long chunk) { return loaded.contains(chunk); }
    /** Chunks stay loaded near players and while forced. */
    private void unloadChunks() {
        // Chunks stay loaded within a fixed 8 chunks of a player here, while the game's radius
        // follows the server's view distance.
        loaded.removeIf(c -> !forced.contains(c) && m_6907_().stream().noneMatch(p -> Math.abs((int) (long) c - ((int) Math.floor(p.m_20185_()) >> 4)) <= 8
                && Math.abs((int) (c >> 32) - ((int) Math.floor(p.m_20189_()) >> 4)) <= 8));
        for (ServerPlayer p : m_6907_()) for (int dx = -8; dx <= 8; dx++) for (int dz = -8; dz <= 8; dz++)
            loaded.add(ChunkPos.m_45589_(((int) Math.floor(p.m_20185_()) >> 4) + dx, ((int) Math.floor(p.m_20189_()) >> 4) + dz));
    }

    /** sendParticles */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.merge(particle.name(), Math.max(count, 1), Integer::sum);
        // Every player in the level is counted here, while the game counts only players within 32
        // blocks of the point.
        return m_6907_().size();
    }
    @Override public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        float range = sound.m_215668_(volume);
        for (ServerPlayer p : m_6907_()) if (p != except && p.m_20182_().m_82557_(new net.minecraft.world.phys.Vec3(x, y, z)) <= range * range) p.hear(sound, source, volume);
    }
    /** Takes an entity out of this level, as a change of level or unloading does. */
    public void removeEntity(Entity entity) { entities.remove(entity); }
    @Override public void m_7605_(Entity entity, byte event) { entityEvents.accept(entity, event); }

    /** tick: time runs, entities tick, removed ones go, tracking follows the players */
    public void tick() {
        gameTime++; dayTime++;
        unloadChunks();
        net.minecraft.world.level.NaturalSpawner.tick(this);
        // Every entity ticks here whether or not its chunk is loaded, while the game ticks only
        // entities in ticking chunks.
        for (Entity e : entityList()) if (!e.m_213877_() && e.m_9236_() == this) e.m_8119_();
        entities.removeIf(Entity::m_213877_);
        track();
    }
    /** startSeenByPlayer / stopSeenByPlayer as a player comes within or leaves the type's tracking range. */
    public void track() {
        for (Entity e : entityList()) {
            if (e instanceof ServerPlayer) continue;
            Set<ServerPlayer> seen = seenBy.computeIfAbsent(e, k -> new HashSet<>());
            double range = e.m_6095_().m_20681_() * 16;
            // Distance is measured in three dimensions here, while the game's tracker measures
            // only x and z and also caps the range by the view distance.
            for (ServerPlayer p : m_6907_()) if (e.m_20280_(p) <= range * range && seen.add(p)) e.m_6457_(p);
            for (ServerPlayer p : List.copyOf(seen)) if (p.m_9236_() != this || p.m_213877_() || e.m_20280_(p) > range * range) { seen.remove(p); e.m_6452_(p); }
        }
        seenBy.entrySet().removeIf(en -> {
            if (entities.contains(en.getKey())) return false;
            en.getValue().forEach(en.getKey()::m_6452_);
            return true;
        });
    }
    @Override public String toString() { return m_46472_().m_135782_().toString(); }
}
