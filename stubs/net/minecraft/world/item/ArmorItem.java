// Stand-in for Minecraft's ArmorItem: worn in its slot, it adds its material's armour and toughness.
package net.minecraft.world.item;

import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ArmorItem extends Item {
    private final ArmorMaterial material;
    private final Type type;
    private final UUID modifier;

    public ArmorItem(ArmorMaterial material, Type type, Properties properties) {
        super(properties.m_41503_(material.m_266425_(type)));
        this.material = material; this.type = type;
        modifier = UUID.nameUUIDFromBytes(("armor " + type).getBytes());
    }

    /** use: an armour piece used in the hand goes into its empty slot */
    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        // An occupied slot makes the use pass; Minecraft's swaps the held piece with the worn one.
        if (!player.m_6844_(type.slot).m_41619_()) return InteractionResultHolder.m_19098_(held);
        player.m_8061_(type.slot, held);
        player.m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, ItemStack.f_41583_);
        return InteractionResultHolder.m_19092_(ItemStack.f_41583_, level.f_46443_);
    }
    /**
     * Adds no knockback resistance, which Minecraft's netherite pieces give.
     */
    @Override public void equipped(LivingEntity wearer, EquipmentSlot slot, boolean on) {
        if (slot != type.slot) return;
        modify(wearer, Attributes.f_22284_, modifier, material.m_7366_(type), on);
        modify(wearer, Attributes.f_22285_, modifier, material.m_6651_(), on);
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET);
        private final EquipmentSlot slot;
        Type(EquipmentSlot slot) { this.slot = slot; }
    }
}
