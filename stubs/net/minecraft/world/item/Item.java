// Stand-in for Minecraft's Item, with the Forge item hooks the mod overrides.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Keeps only durability from the properties, which alone decides isDamageable; Minecraft's
 * properties also set stack size, fire resistance and rarity. Minecraft has no equipped or modify
 * hook: the entity applies the modifiers from getDefaultAttributeModifiers when its equipment
 * changes.
 */
public class Item implements ItemLike {
    private final Properties properties;

    public Item(Properties properties) { this.properties = properties; }

    @Override public Item m_5456_() { return this; }
    /** getDescriptionId */
    public String m_5524_() { var key = ForgeRegistries.ITEMS.getKey(this); return key == null ? "item.unregistered" : "item." + key.m_135827_() + "." + key.m_135815_(); }
    /** use */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.m_19098_(player.m_21120_(hand)); }
    /** useOn */
    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
    /** appendHoverText */
    public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flag) { }
    /** Adds or takes off this item's attribute modifiers when it goes in or out of a slot. */
    public void equipped(net.minecraft.world.entity.LivingEntity holder, EquipmentSlot slot, boolean on) { }
    /** Adds or removes one modifier, where the holder has the attribute. */
    protected static void modify(net.minecraft.world.entity.LivingEntity holder, net.minecraft.world.entity.ai.attributes.Attribute attribute,
                                 java.util.UUID id, double amount, boolean on) {
        var instance = holder.m_21051_(attribute);
        if (instance == null) return;
        instance.m_22120_(id);
        if (on) instance.m_22118_(new net.minecraft.world.entity.ai.attributes.AttributeModifier(id, () -> "Item modifier", amount,
                net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADDITION));
    }
    /** Forge: isDamageable */
    public boolean isDamageable(ItemStack stack) { return properties.durability > 0; }
    /** Forge: getArmorTexture */
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) { return null; }
    /** Forge: onArmorTick */
    public void onArmorTick(ItemStack stack, Level level, Player player) { }
    @Override public String toString() { var key = ForgeRegistries.ITEMS.getKey(this); return key == null ? getClass().getSimpleName() : key.toString(); }

    /**
     * The stacksTo, fireResistant and rarity setters ignore their arguments here, and durability
     * does not cap the stack at one as it does in Minecraft.
     */
    public static class Properties {
        int durability;

        /** stacksTo */
        public Properties m_41487_(int size) { return this; }
        /** durability */
        public Properties m_41503_(int value) { durability = value; return this; }
        /** fireResistant */
        public Properties m_41486_() { return this; }
        /** rarity */
        public Properties m_41497_(Rarity value) { return this; }
    }
}
