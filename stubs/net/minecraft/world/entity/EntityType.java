// Stand-in for Minecraft's EntityType: a factory, a size, a category and a tracking range.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    /** PLAYER */
    public static final EntityType<net.minecraft.world.entity.player.Player> f_20532_ = new EntityType<>(null, MobCategory.MISC, 0.6F, 1.8F, false, 32, "minecraft:player");
    /** ITEM */
    public static final EntityType<net.minecraft.world.entity.item.ItemEntity> f_20461_ = new EntityType<>(net.minecraft.world.entity.item.ItemEntity::new, MobCategory.MISC, 0.25F, 0.25F, false, 6, "minecraft:item");
    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width, height;
    private final int trackingRange;
    /**
     * The id passed to build forms the description id here, whereas Minecraft derives it from the
     * registry name.
     */
    private final String id;

    /**
     * The fireImmune flag is dropped, unlike Minecraft, whose fireImmune() reports it.
     */
    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, boolean fireImmune, int trackingRange, String id) {
        this.factory = factory; this.category = category; this.width = width; this.height = height;
        this.trackingRange = trackingRange; this.id = id;
    }

    /** create */
    public T m_20615_(Level level) { return factory == null ? null : factory.m_20721_(this, level); }
    /** getCategory */
    public MobCategory m_20674_() { return category; }
    /** clientTrackingRange, in chunks */
    public int m_20681_() { return trackingRange; }
    /** getDescriptionId */
    public String m_20675_() { return "entity." + id.replace(':', '.'); }
    public float width() { return width; }
    public float height() { return height; }
    @Override public String toString() { var key = ForgeRegistries.ENTITY_TYPES.getKey(this); return key == null ? id : key.toString(); }

    public interface EntityFactory<T extends Entity> {
        /** create */
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F;
        private boolean fireImmune;
        private int trackingRange = 5;

        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        /** sized */
        public Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; }
        /** fireImmune */
        public Builder<T> m_20719_() { fireImmune = true; return this; }
        /** clientTrackingRange */
        public Builder<T> m_20702_(int range) { trackingRange = range; return this; }
        /** updateInterval: every copy is brought in step each tick here */
        public Builder<T> m_20717_(int interval) { return this; }
        /** build */
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, category, width, height, fireImmune, trackingRange, id); }
    }
}
