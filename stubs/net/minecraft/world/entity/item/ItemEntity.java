// Stand-in for Minecraft's ItemEntity: an item stack lying in the world.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Has no age, pickup delay or despawn, unlike Minecraft's.
 */
public class ItemEntity extends Entity {
    private static final EntityDataAccessor<ItemStack> ITEM = SynchedEntityData.m_135353_(ItemEntity.class, EntityDataSerializers.f_135033_);

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) { this(EntityType.f_20461_, level); m_6034_(x, y, z); f_19804_.m_135381_(ITEM, stack); }

    /** getItem */
    public ItemStack m_32055_() { return f_19804_.m_135370_(ITEM); }
    @Override public net.minecraft.network.chat.Component m_7755_() { return m_32055_().m_41786_(); }
    @Override protected void m_8097_() { f_19804_.m_135372_(ITEM, ItemStack.f_41583_); }
    /**
     * Reads only the id and count and drops the stack's tag; an empty stack stays, while
     * Minecraft's entity discards itself.
     */
    @Override protected void m_7378_(CompoundTag tag) {
        var item = net.minecraftforge.registries.ForgeRegistries.ITEMS.getValue(new net.minecraft.resources.ResourceLocation(tag.m_128461_("Item")));
        f_19804_.m_135381_(ITEM, item == null ? ItemStack.f_41583_ : new ItemStack(item, tag.m_128451_("Count")));
    }
    @Override protected void m_7380_(CompoundTag tag) {
        if (m_32055_().m_41619_()) return;
        tag.m_128359_("Item", m_32055_().m_41720_().toString());
        tag.m_128405_("Count", m_32055_().m_41613_());
    }
    @Override public String toString() { return "item " + m_32055_(); }
}
