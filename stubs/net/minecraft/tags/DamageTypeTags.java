// Stand-in for Minecraft's DamageTypeTags: the two tags the mod checks, with their members.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;

public final class DamageTypeTags {
    /** IS_PROJECTILE */
    public static final TagKey<DamageType> f_268524_ = new TagKey<>("is_projectile", Set.of(DamageTypes.f_268739_));
    /** BYPASSES_INVULNERABILITY */
    public static final TagKey<DamageType> f_268738_ = new TagKey<>("bypasses_invulnerability", Set.of(DamageTypes.f_286979_, DamageTypes.f_268671_));

    private DamageTypeTags() { }
}
