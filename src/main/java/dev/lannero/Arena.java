/*
 * Runs a single boss arena in the muken dimension. A player-built party is moved in, a boss is
 * spawned once the area has loaded, and players or bosses that leave the fight area are put back.
 * The static fields hold state shared by every call: a pending spawn time, an empty-since time,
 * and a fixed blueprint of the arena blocks. Players enter through enter, which saves a return
 * point that leave later reads. tick runs each level tick; it gradually repairs the blueprint,
 * fires the pending spawn, and releases the forced chunks after the arena has been empty for 200
 * ticks. A saved flag marks that the first full build has been done.
 */
package dev.lannero;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class Arena {
    public static final ResourceKey<Level> DIMENSION = ResourceKey.m_135785_(
            Registries.f_256858_, new ResourceLocation("lannero", "muken"));
    public static final BlockPos EXIT = new BlockPos(0, 81, 23);

    /**
     * The box searched for an existing boss before a new one spawns; it matches the sixteen chunks
     * that forceChunks and entitiesReady cover.
     */
    private static final AABB BOUNDS = new AABB(-32.0, 70.0, -32.0, 32.0, 115.0, 32.0);
    /**
     * A game time after which the boss should spawn, or -1 when no spawn is waiting. emptySince
     * uses the same -1 convention.
     */
    private static long pending = -1L;
    private static long emptySince = -1L;
    /**
     * Insertion order is kept, so repairs always walk the arena in the same fixed order.
     */
    private static final LinkedHashMap<BlockPos, BlockState> BLUEPRINT = new LinkedHashMap<>();
    /**
     * An index-addressable copy of BLUEPRINT; repairCursor points to the next entry that repair
     * will check.
     */
    private static List<Map.Entry<BlockPos, BlockState>> repairBlocks = List.of();
    private static int repairCursor;

    private Arena() { }

    public static void enter(ServerPlayer leader) {
        ServerLevel arena = leader.f_8924_.m_129880_(DIMENSION);
        if (arena == null) {
            leader.m_5661_(Component.m_237115_("arena.lannero.unavailable"), false);
            return;
        }
        // The party is the leader plus any other player within 6 blocks of the leader's box who
        // passes all three predicate checks.
        List<ServerPlayer> party = new ArrayList<>();
        party.add(leader);
        party.addAll(leader.m_284548_().m_6443_(ServerPlayer.class, leader.m_20191_().m_82400_(6.0),
                other -> other != leader && other.m_6144_() && !other.m_5833_() && other.m_6084_()));
        forceChunks(arena, true);
        ensureBuilt(arena);
        for (int i = 0; i < party.size(); i++) {
            ServerPlayer p = party.get(i);
            CompoundTag home = new CompoundTag();
            home.m_128359_("Dimension", p.m_9236_().m_46472_().m_135782_().toString());
            home.m_128347_("X", p.m_20185_());
            home.m_128347_("Y", p.m_20186_());
            home.m_128347_("Z", p.m_20189_());
            home.m_128350_("Yaw", p.m_146908_());
            home.m_128350_("Pitch", p.m_146909_());
            p.getPersistentData().m_128365_("AizenReturn", home);
            // Players are placed in rows of seven, 1.5 apart and facing yaw 180. i=0 gives x=-4.5,
            // z=19; i=6 gives x=4.5; i=7 starts a second row at x=-4.5, z=17.
            p.m_8999_(arena, (i % 7 - 3) * 1.5, 81.1, 19 - i / 7 * 2, 180.0F, 0.0F);
            p.m_5661_(Component.m_237115_("arena.lannero.enter"), false);
        }
        // A spawn that is already pending is left unchanged, so later entries do not push it back;
        // otherwise the boss spawns 40 ticks from now.
        if (pending < 0L) pending = arena.m_46467_() + 40L;
    }

    public static void leave(ServerPlayer p) {
        CompoundTag home = p.getPersistentData().m_128469_("AizenReturn");
        // If the player has no saved tag, an empty compound is read, and the missing "X" key below
        // sends them to the overworld spawn.
        ResourceLocation location = ResourceLocation.m_135820_(home.m_128461_("Dimension"));
        ServerLevel destination = location == null ? null : p.f_8924_.m_129880_(
                ResourceKey.m_135785_(Registries.f_256858_, location));
        // A return point inside the arena itself is treated as invalid, so leaving can never trap
        // a player there.
        if (destination == null || destination.m_46472_().equals(DIMENSION) || !home.m_128441_("X")) {
            destination = p.f_8924_.m_129783_();
            BlockPos spawn = destination.m_220360_();
            // The player is placed one block above the surface at the spawn column, centred by the
            // +0.5 offsets.
            int y = destination.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, spawn.m_123341_(), spawn.m_123343_());
            p.m_8999_(destination, spawn.m_123341_() + 0.5, y + 1, spawn.m_123343_() + 0.5, 0.0F, 0.0F);
        } else {
            p.m_8999_(destination, home.m_128459_("X"), home.m_128459_("Y"), home.m_128459_("Z"),
                    home.m_128457_("Yaw"), home.m_128457_("Pitch"));
        }
        // The saved point is removed after use, and the f_19789_ field is zeroed after the move,
        // as the rescue code in tick also does.
        p.getPersistentData().m_128473_("AizenReturn");
        p.f_19789_ = 0.0F;
    }

    public static void tick(ServerLevel arena) {
        // Bosses are collected first and moved afterwards, so the level's entity list is not
        // changed while it is being walked.
        List<LanneRo> escaped = new ArrayList<>();
        for (var entity : arena.m_8583_()) {
            if (entity instanceof LanneRo boss && boss.m_6084_() && outsideFight(boss.m_20182_())) {
                escaped.add(boss);
            }
        }
        escaped.forEach(Arena::recoverBoss);
        // With 6945 blueprint entries, 256 checks per tick covers the whole arena in about 28
        // ticks while players are present.
        if (!arena.m_6907_().isEmpty()) repair(arena, 256);
        // The pending time is cleared even when no boss spawns. If the arena is empty by then, or
        // a non-wandering boss is already alive, nothing is added.
        if (pending >= 0L && arena.m_46467_() >= pending && entitiesReady(arena)) {
            pending = -1L;
            if (!arena.m_6907_().isEmpty()
                    && arena.m_6443_(LanneRo.class, BOUNDS, b -> b.m_6084_() && !b.isWandering()).isEmpty()) {
                LanneRo boss = AizenMod.AIZEN.get().m_20615_(arena);
                if (boss != null) {
                    boss.m_7678_(0.5, 81.0, -5.5, 0.0F, 0.0F);
                    arena.m_7967_(boss);
                }
            }
        }
        if (arena.m_6907_().isEmpty()) {
            if (emptySince < 0L) emptySince = arena.m_46467_();
            // The check uses equality, so the chunks are released exactly once per empty spell,
            // 200 ticks after the last player left.
            if (arena.m_46467_() - emptySince == 200L) forceChunks(arena, false);
        } else {
            emptySince = -1L;
            // The list is copied because teleporting a player can change the level's player list
            // during the loop.
            for (ServerPlayer p : List.copyOf(arena.m_6907_())) {
                if (p.m_20186_() < 60.0) {
                    p.m_8999_(arena, 0.5, 82.0, 20.5, 180.0F, 0.0F);
                    p.f_19789_ = 0.0F;
                }
            }
        }
    }

    public static void resetSession() {
        pending = -1L;
        emptySince = -1L;
    }

    /**
     * Non-finite coordinates count as escaped. Otherwise the fight area is |x| and |z| up to 25
     * and y from 80 to 106, so y=79.9 or x=25.1 is outside.
     */
    public static boolean outsideFight(Vec3 position) {
        return !Double.isFinite(position.f_82479_) || !Double.isFinite(position.f_82480_)
                || !Double.isFinite(position.f_82481_)
                || Math.abs(position.f_82479_) > 25.0 || Math.abs(position.f_82481_) > 25.0
                || position.f_82480_ < 80.0 || position.f_82480_ > 106.0;
    }

    public static boolean recoverBoss(LanneRo boss) {
        if (!(boss.m_9236_() instanceof ServerLevel level)
                || !level.m_46472_().equals(DIMENSION) || !boss.m_6084_() || !outsideFight(boss.m_20182_())) {
            return false;
        }
        // The floor block (0,80,-6) lies in chunk (0,-1), which is loaded before it is read.
        level.m_6325_(0, -1);
        // If that floor block is air, a block is put back so the boss has something to stand on at
        // its reset point.
        BlockPos floor = new BlockPos(0, 80, -6);
        if (level.m_8055_(floor).m_60795_()) level.m_7731_(floor, Blocks.f_50723_.m_49966_(), 3);
        boss.m_21573_().m_26573_();
        boss.m_20256_(Vec3.f_82478_);
        boss.f_19789_ = 0.0F;
        boss.m_6021_(0.5, 81.0, -5.5);
        boss.f_19864_ = true;
        return true;
    }

    private static boolean entitiesReady(ServerLevel level) {
        // Chunks -2 to 1 on each axis cover block coordinates -32 to 31; all sixteen must pass the
        // check.
        for (int x = -2; x <= 1; x++) for (int z = -2; z <= 1; z++) {
            if (!level.m_143319_(ChunkPos.m_45589_(x, z))) return false;
        }
        return true;
    }

    private static void forceChunks(ServerLevel level, boolean force) {
        for (int x = -2; x <= 1; x++) for (int z = -2; z <= 1; z++) {
            level.m_8602_(x, z, force);
            if (force) level.m_6325_(x, z);
        }
    }

    public static void ensureBuilt(ServerLevel level) {
        // Loads the saved flag, or creates a new one, under the name "aizen_arena".
        State state = level.m_8895_().m_164861_(State::load, State::new, "aizen_arena");
        buildBlueprint();
        // Every call restores the whole blueprint at once, even when the arena was built earlier.
        // The layout loop below runs only the first time.
        repair(level, BLUEPRINT.size());
        if (state.built) return;
        for (int x = -26; x <= 26; x++) {
            for (int z = -26; z <= 26; z++) {
                int radius = Math.max(Math.abs(x), Math.abs(z));
                level.m_7731_(new BlockPos(x, 79, z), Blocks.f_50080_.m_49966_(), 2);
                // The edge ring (radius 25 or more) uses one block and every eighth line uses
                // another. For example, (25,0) is edge, (8,3) is a line, and (5,3) is plain floor.
                Block floor = radius >= 25 ? Blocks.f_50734_
                        : Math.abs(x) % 8 == 0 || Math.abs(z) % 8 == 0 ? Blocks.f_50723_ : Blocks.f_50472_;
                level.m_7731_(new BlockPos(x, 80, z), floor.m_49966_(), 2);
                if (radius == 26) {
                    for (int y = 81; y <= 83; y++) {
                        level.m_7731_(new BlockPos(x, y, z), Blocks.f_152498_.m_49966_(), 2);
                    }
                }
            }
        }
        for (int x : new int[]{-21, 21}) {
            for (int z : new int[]{-21, 0, 21}) {
                for (int y = 81; y <= 93; y++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        for (int dz = -1; dz <= 1; dz++) {
                            level.m_7731_(new BlockPos(x + dx, y, z + dz),
                                    (y == 93 ? Blocks.f_50386_ : Blocks.f_50283_).m_49966_(), 2);
                        }
                    }
                }
            }
        }
        level.m_7731_(EXIT, Blocks.f_50729_.m_49966_(), 2);
        // Marking the state dirty makes the flag get saved, so later calls skip the layout.
        state.built = true;
        state.m_77762_();
    }

    public static boolean protectedPosition(LevelAccessor level, BlockPos pos) {
        // The protected box reaches one block past the radius-26 wall and one below the y=79 base,
        // up to y=100.
        return level instanceof Level world && world.m_46472_().equals(DIMENSION)
                && Math.abs(pos.m_123341_()) <= 27 && Math.abs(pos.m_123343_()) <= 27
                && pos.m_123342_() >= 78 && pos.m_123342_() <= 100;
    }

    private static void buildBlueprint() {
        // Built once per run and never cleared. The layout must match ensureBuilt, or repairs
        // would undo the first build.
        if (!BLUEPRINT.isEmpty()) return;
        for (int x = -26; x <= 26; x++) {
            for (int z = -26; z <= 26; z++) {
                int r = Math.max(Math.abs(x), Math.abs(z));
                BLUEPRINT.put(new BlockPos(x, 79, z), Blocks.f_50080_.m_49966_());
                Block floor = r >= 25 ? Blocks.f_50734_
                        : Math.abs(x) % 8 == 0 || Math.abs(z) % 8 == 0 ? Blocks.f_50723_ : Blocks.f_50472_;
                BLUEPRINT.put(new BlockPos(x, 80, z), floor.m_49966_());
                if (r == 26) {
                    for (int y = 81; y <= 83; y++) BLUEPRINT.put(new BlockPos(x, y, z), Blocks.f_152498_.m_49966_());
                }
            }
        }
        for (int x : new int[]{-21,21}) for (int z : new int[]{-21,0,21}) {
            for (int y=81;y<=93;y++) for (int dx=-1;dx<=1;dx++) for (int dz=-1;dz<=1;dz++) {
                BLUEPRINT.put(new BlockPos(x+dx,y,z+dz), (y==93?Blocks.f_50386_:Blocks.f_50283_).m_49966_());
            }
        }
        BLUEPRINT.put(EXIT, Blocks.f_50729_.m_49966_());
        // Counts: 2 × 53 × 53 layer blocks, 208 × 3 wall blocks, 6 × 13 × 9 pillar blocks and the
        // exit block, 6945 in total.
        repairBlocks = List.copyOf(BLUEPRINT.entrySet());
    }

    public static void repair(ServerLevel level, int count) {
        buildBlueprint();
        // Capping at the list size keeps a single call from checking the same entry twice.
        for (int i = 0; i < Math.min(count, repairBlocks.size()); i++) {
            Map.Entry<BlockPos, BlockState> entry = repairBlocks.get(repairCursor++ % repairBlocks.size());
            // Only blocks that differ from the blueprint are rewritten, and those are written with
            // flag 3, unlike the first build.
            if (!level.m_8055_(entry.getKey()).equals(entry.getValue())) {
                level.m_7731_(entry.getKey(), entry.getValue(), 3);
            }
        }
        // Wrapping the cursor keeps it below the list size, so it cannot overflow across many
        // ticks.
        repairCursor %= repairBlocks.size();
    }

    /**
     * Holds a single boolean, stored under the "Built" key.
     */
    private static final class State extends SavedData {
        private boolean built;

        static State load(CompoundTag tag) {
            State state = new State();
            state.built = tag.m_128471_("Built");
            return state;
        }

        @Override public CompoundTag m_7176_(CompoundTag tag) {
            tag.m_128379_("Built", built);
            return tag;
        }
    }
}
