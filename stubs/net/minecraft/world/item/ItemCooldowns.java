// Stand-in for Minecraft's ItemCooldowns: ticks left per item.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> left = new HashMap<>();

    /** addCooldown */
    public void m_41524_(Item item, int ticks) { left.put(item, ticks); }
    /** isOnCooldown */
    public boolean m_41519_(Item item) { return left.getOrDefault(item, 0) > 0; }
    /** The ticks left of each cooldown. */
    public Map<Item, Integer> ticksLeft() { return Map.copyOf(left); }
    /** tick */
    public void m_41518_() { left.replaceAll((i, t) -> t - 1); left.values().removeIf(t -> t <= 0); }
}
