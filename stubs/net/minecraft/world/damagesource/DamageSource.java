// Stand-in for Minecraft's DamageSource: a damage type with its direct and causing entities.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final Entity causing;

    public DamageSource(ResourceKey<DamageType> type, Entity direct, Entity causing) { this.type = type; this.causing = causing; }

    /** is */
    public boolean m_276093_(ResourceKey<DamageType> key) { return type == key; }
    /** is (tag) */
    public boolean m_269533_(TagKey<DamageType> tag) { return tag.members().contains(type); }
    /** getMsgId */
    public String m_19385_() { return DamageTypes.MSG.get(type); }
    /** getEntity */
    public Entity m_7639_() { return causing; }
    @Override public String toString() { return "DamageSource (" + m_19385_() + ")"; }
}
