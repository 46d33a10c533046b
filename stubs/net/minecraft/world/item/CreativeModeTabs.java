// Stand-in for Minecraft's CreativeModeTabs: the tab keys the mod and the host use.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    private static final ResourceKey<Registry<CreativeModeTab>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("creative_mode_tab"));
    /** SPAWN_EGGS */
    public static final ResourceKey<CreativeModeTab> f_256731_ = ResourceKey.m_135785_(REGISTRY, new ResourceLocation("spawn_eggs"));
    /** COMBAT */
    public static final ResourceKey<CreativeModeTab> f_256797_ = ResourceKey.m_135785_(REGISTRY, new ResourceLocation("combat"));
    /** TOOLS_AND_UTILITIES */
    public static final ResourceKey<CreativeModeTab> f_256869_ = ResourceKey.m_135785_(REGISTRY, new ResourceLocation("tools_and_utilities"));
    /** Every tab, in order, with the vanilla items each starts with. */
    public static final List<ResourceKey<CreativeModeTab>> ALL = List.of(f_256869_, f_256797_, f_256731_);

    private CreativeModeTabs() { }

    /** The vanilla items a tab holds before the mods add theirs. */
    public static List<Item> vanilla(ResourceKey<CreativeModeTab> tab) { return tab == f_256869_ ? List.of(Items.f_42447_) : List.of(); }
}
