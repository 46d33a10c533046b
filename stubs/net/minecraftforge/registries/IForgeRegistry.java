// Stand-in for Forge's IForgeRegistry: names to values and back.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    void register(ResourceLocation key, V value);
    V getValue(ResourceLocation key);
    ResourceLocation getKey(V value);
    /** The registry's own name, such as minecraft:item. */
    ResourceLocation getRegistryName();
}
