// Stand-in for Minecraft's DamageTypes: the damage kinds the mod and the host use.
package net.minecraft.world.damagesource;

import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class DamageTypes {
    /** GENERIC_KILL */
    public static final ResourceKey<DamageType> f_286979_ = key("generic_kill");
    /** FELL_OUT_OF_WORLD */
    public static final ResourceKey<DamageType> f_268671_ = key("out_of_world");
    /** ARROW */
    public static final ResourceKey<DamageType> f_268739_ = key("arrow");
    /** PLAYER_ATTACK */
    public static final ResourceKey<DamageType> f_268464_ = key("player");
    /** MOB_ATTACK */
    public static final ResourceKey<DamageType> f_268566_ = key("mob");
    /** INDIRECT_MAGIC */
    public static final ResourceKey<DamageType> f_268530_ = key("indirect_magic");
    /** The message id of each type. */
    static final Map<ResourceKey<DamageType>, String> MSG = Map.of(f_286979_, "genericKill", f_268671_, "outOfWorld", f_268739_, "arrow",
            f_268464_, "player", f_268566_, "mob", f_268530_, "indirectMagic");

    private static ResourceKey<DamageType> key(String name) { return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(name)); }
    private DamageTypes() { }
}
