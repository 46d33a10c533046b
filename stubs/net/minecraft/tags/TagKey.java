// Stand-in for Minecraft's TagKey: a named set of registry entries.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceKey;

public record TagKey<T>(String name, Set<ResourceKey<T>> members) {
}
