// Stand-in for Minecraft's ItemStack: an item, a count, a tag and its tooltip.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    private final Item item;
    private int count;
    private CompoundTag tag;
    private int damage;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.m_5456_(); this.count = item == null ? 0 : count; }

    /** getItem */
    public Item m_41720_() { return item; }
    /** isEmpty */
    public boolean m_41619_() { return item == null || count <= 0; }
    /** getCount */
    public int m_41613_() { return count; }
    /** shrink */
    public void m_41774_(int amount) { count -= amount; }
    /** is */
    public boolean m_150930_(Item other) { return item == other && !m_41619_(); }
    /** getDamageValue */
    public int m_41773_() { return damage; }
    /** hurtAndBreak, for the wear a hit puts on armour: none on an item that is not damageable */
    public void wear(int amount) { if (item != null && item.isDamageable(this)) damage += amount; }
    /** getOrCreateTag */
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
    /** getHoverName */
    public Component m_41786_() { return Component.m_237115_(item == null ? "block.minecraft.air" : item.m_5524_()); }
    /** getTooltipLines: the name, then the item's own lines */
    public List<Component> m_41651_(Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(m_41786_());
        if (item != null) item.m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        return lines;
    }
    @Override public String toString() { return m_41619_() ? "empty" : count + " " + item; }
}
