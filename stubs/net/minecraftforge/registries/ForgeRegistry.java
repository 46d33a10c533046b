// Stand-in for Forge's ForgeRegistry.
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * Keeps a name-to-value map in registration order and an identity-keyed reverse map; registering a
 * name twice throws, and entries filters by namespace.
 */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    public ForgeRegistry(ResourceLocation name) { this.name = name; }

    @Override public void register(ResourceLocation key, V value) {
        if (values.containsKey(key)) throw new IllegalStateException("Duplicate registration " + key + " in " + name);
        values.put(key, value); keys.put(value, key);
    }
    @Override public V getValue(ResourceLocation key) { return values.get(key); }
    @Override public ResourceLocation getKey(V value) { return keys.get(value); }
    @Override public ResourceLocation getRegistryName() { return name; }
    /** The entries of one namespace, in registration order. */
    public Map<ResourceLocation, V> entries(String namespace) {
        Map<ResourceLocation, V> out = new LinkedHashMap<>();
        values.forEach((k, v) -> { if (k.m_135827_().equals(namespace)) out.put(k, v); });
        return out;
    }
}
