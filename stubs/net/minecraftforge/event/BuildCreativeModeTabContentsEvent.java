// Stand-in for Forge's BuildCreativeModeTabContentsEvent: one tab's contents, vanilla items first.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceKey<CreativeModeTab> tab;
    private final List<ItemStack> entries = new ArrayList<>();

    /**
     * Vanilla contents are added at construction; Forge's event also carries the tab's display
     * parameters and permission flag, which this one lacks.
     */
    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tab) { this.tab = tab; CreativeModeTabs.vanilla(tab).forEach(this::accept); }

    public ResourceKey<CreativeModeTab> getTabKey() { return tab; }
    public void accept(ItemLike item) { entries.add(new ItemStack(item)); }
    public void accept(Supplier<? extends ItemLike> item) { accept(item.get()); }
    /** The tab's contents, in order. */
    public List<ItemStack> getEntries() { return entries; }
}
