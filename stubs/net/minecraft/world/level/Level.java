// Stand-in for Minecraft's Level: one dimension's entities, blocks (flat ground or void) and time.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Blocks are flat ground plus a map of changed positions rather than generated chunks, and sounds
 * and entity events do nothing here, unlike Minecraft's Level, which plays and sends them.
 */
public abstract class Level implements LevelAccessor {
    /** OVERWORLD */
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    /** isClientSide */
    public final boolean f_46443_;
    /** random */
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final ResourceKey<Level> dimension;
    private final DamageSources damageSources = new DamageSources();
    /** The entities in this level, in the order they were added. */
    protected final List<Entity> entities = new ArrayList<>();
    /** Blocks placed or removed, over the flat ground. */
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    /** The top of the flat ground (grass at this y, stone below), or no ground when below the build height. */
    protected final int groundTop;
    protected long gameTime, dayTime;

    /**
     * Only the overworld gets ground, with grass at y 63. Any other dimension gets -65, below the
     * fixed minimum build height of -64, so it is void throughout.
     */
    protected Level(ResourceKey<Level> dimension, boolean clientSide) { this(dimension, clientSide, dimension == f_46428_ ? 63 : -65); }
    protected Level(ResourceKey<Level> dimension, boolean clientSide, int groundTop) { this.dimension = dimension; this.f_46443_ = clientSide; this.groundTop = groundTop; }

    /** dimension */
    public ResourceKey<Level> m_46472_() { return dimension; }
    /** getGameTime */
    public long m_46467_() { return gameTime; }
    /** getDayTime */
    public long m_46468_() { return dayTime; }
    /** setDayTime */
    public void m_8615_(long time) { dayTime = time; }
    /** Night on the surface: the sky is dark from dusk (13000) to dawn (23000). */
    public boolean isDarkAt(BlockPos pos) { long t = dayTime % 24000; return t >= 13000 && t < 23000 || pos.m_123342_() < m_6924_(Heightmap.Types.WORLD_SURFACE, pos.m_123341_(), pos.m_123343_()); }
    /** players */
    public abstract List<? extends Player> m_6907_();
    /** getPlayerByUUID */
    public Player m_46003_(UUID id) { return m_6907_().stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null); }
    /** damageSources */
    public DamageSources m_269111_() { return damageSources; }
    /** getMinBuildHeight */
    public int m_141937_() { return -64; }
    @Override public int m_5736_() { return 63; }

    /** The entities, as a copy. */
    public List<Entity> entityList() { return List.copyOf(entities); }
    /** getEntitiesOfClass */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : List.copyOf(entities)) if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }
    /** getEntitiesOfClass */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }
    /** addFreshEntity */
    public boolean m_7967_(Entity entity) { if (entities.contains(entity)) return false; entity.setLevelDirect(this); entities.add(entity); return true; }
    /** broadcastEntityEvent */
    public void m_7605_(Entity entity, byte event) { }
    /** playSound */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { }
    /** playSound */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    @Override public BlockState m_8055_(BlockPos pos) {
        BlockState placed = blocks.get(pos);
        if (placed != null) return placed;
        int y = pos.m_123342_();
        return y > groundTop || y < m_141937_() ? Blocks.AIR.m_49966_() : y == groundTop ? Blocks.GRASS_BLOCK.m_49966_() : Blocks.STONE.m_49966_();
    }
    /** setBlock */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { blocks.put(pos, state); return true; }
    /** removeBlock */
    public boolean m_7471_(BlockPos pos, boolean moved) { return m_7731_(pos, Blocks.AIR.m_49966_(), 3); }
    /** getHeight: the y above the highest solid block */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        // The heightmap type is ignored, so every type gives the y above the top solid block,
        // unlike Minecraft, which keeps a separate heightmap for each type.
        int top = Math.max(groundTop, blocks.keySet().stream().filter(p -> p.m_123341_() == x && p.m_123343_() == z).mapToInt(BlockPos::m_123342_).max().orElse(m_141937_()));
        for (int y = top; y >= m_141937_(); y--) if (m_8055_(new BlockPos(x, y, z)).solid()) return y + 1;
        return m_141937_();
    }
    /** clip: the first solid block along the ray */
    public BlockHitResult m_45547_(ClipContext context) {
        // Samples points 0.05 blocks apart rather than stepping through each block the ray
        // crosses, so a ray can slip past a block's corner. The context's block and fluid modes
        // are not consulted.
        Vec3 from = context.from(), d = context.to().m_82546_(from);
        int steps = (int) Math.ceil(d.m_82553_() / 0.05);
        for (int i = 0; i <= steps; i++) {
            Vec3 at = from.m_165921_(context.to(), steps == 0 ? 0 : i / (double) steps);
            BlockPos pos = BlockPos.m_274561_(at.f_82479_, at.f_82480_, at.f_82481_);
            if (m_8055_(pos).solid()) return new BlockHitResult(at, pos, false);
        }
        return new BlockHitResult(context.to(), BlockPos.m_274561_(context.to().f_82479_, context.to().f_82480_, context.to().f_82481_), true);
    }
}
