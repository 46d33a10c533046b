// Stand-in for Forge's SpawnPlacementRegisterEvent.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

public class SpawnPlacementRegisterEvent extends Event {
    public enum Operation { OR, AND, REPLACE }

    public <T extends Entity> void register(EntityType<T> type, SpawnPlacements.Type placement, Heightmap.Types heightmap,
                                            SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        SpawnPlacements.Data old = SpawnPlacements.get(type);
        if (old == null || operation == Operation.REPLACE) { SpawnPlacements.put(type, new SpawnPlacements.Data(placement, heightmap, predicate)); return; }
        @SuppressWarnings("unchecked") SpawnPlacements.SpawnPredicate<T> before = (SpawnPlacements.SpawnPredicate<T>) old.predicate();
        SpawnPlacements.SpawnPredicate<T> joined = operation == Operation.AND
                ? (t, l, r, p, x) -> before.m_217080_(t, l, r, p, x) && predicate.m_217080_(t, l, r, p, x)
                : (t, l, r, p, x) -> before.m_217080_(t, l, r, p, x) || predicate.m_217080_(t, l, r, p, x);
        SpawnPlacements.put(type, new SpawnPlacements.Data(old.placement(), old.heightmap(), joined));
    }
}
