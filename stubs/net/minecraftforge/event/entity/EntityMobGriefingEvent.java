// Stand-in for Forge's EntityMobGriefingEvent: DENY stops a mob from changing blocks.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

public class EntityMobGriefingEvent extends Event {
    private final Entity entity;

    public EntityMobGriefingEvent(Entity entity) { this.entity = entity; }

    public Entity getEntity() { return entity; }
}
