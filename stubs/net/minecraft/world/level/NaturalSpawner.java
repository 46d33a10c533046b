// Stand-in for Minecraft's NaturalSpawner: night-time monster spawns on the surface around each player.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;

public final class NaturalSpawner {
    /** The weights of the overworld's usual monsters (zombie, skeleton, spider, creeper, slime, enderman, witch, zombie villager). */
    static final int VANILLA_MONSTER_WEIGHT = 95 + 100 + 100 + 100 + 100 + 10 + 5 + 5;
    public record SpawnerData(EntityType<?> type, int weight) {}
    /** What biome modifiers add to the overworld's biomes. */
    public static final List<SpawnerData> ADDED = new ArrayList<>();

    private NaturalSpawner() { }

    /** One try per player each tick: a monster is picked by weight; a pick of the added types tries a surface spot 24 to 48 blocks away. */
    public static void tick(ServerLevel level) {
        if (level.m_46472_() != Level.f_46428_ || ADDED.isEmpty()) return;
        long monsters = level.entityList().stream().filter(e -> e.m_6095_().m_20674_() == MobCategory.MONSTER).count();
        int total = VANILLA_MONSTER_WEIGHT + ADDED.stream().mapToInt(SpawnerData::weight).sum();
        for (ServerPlayer player : level.m_6907_()) {
            if (player.m_5833_() || monsters >= MobCategory.MONSTER.m_21608_()) return;
            int pick = level.f_46441_.m_188503_(total) - VANILLA_MONSTER_WEIGHT;
            for (SpawnerData data : ADDED) {
                if (pick < 0 || (pick -= data.weight()) >= 0) continue;
                double angle = level.f_46441_.m_188500_() * Math.PI * 2, distance = 24 + level.f_46441_.m_188500_() * 24;
                int x = (int) Math.floor(player.m_20185_() + Math.cos(angle) * distance), z = (int) Math.floor(player.m_20189_() + Math.sin(angle) * distance);
                SpawnPlacements.Data placement = SpawnPlacements.get(data.type());
                BlockPos pos = new BlockPos(x, level.m_6924_(placement == null ? Heightmap.Types.MOTION_BLOCKING_NO_LEAVES : placement.heightmap(), x, z), z);
                if (SpawnPlacements.m_217074_(data.type(), level, MobSpawnType.NATURAL, pos, level.f_46441_) && data.type().m_20615_(level) instanceof Mob mob) {
                    mob.m_7678_(x + 0.5, pos.m_123342_(), z + 0.5, level.f_46441_.m_188501_() * 360, 0);
                    mob.m_6518_(level, level.m_6436_(pos), MobSpawnType.NATURAL, null, null);
                    level.m_7967_(mob);
                    monsters++;
                }
            }
        }
    }
}
