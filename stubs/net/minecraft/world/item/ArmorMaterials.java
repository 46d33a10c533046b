// Stand-in for Minecraft's ArmorMaterials: the one the mod uses.
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
    /**
     * Lacks netherite's knockback resistance, enchantability and repair item.
     */
    NETHERITE(new int[]{3, 8, 6, 3}, 3.0F, 37);
    private final int[] defense;
    private final float toughness;
    private final int durability;
    ArmorMaterials(int[] defense, float toughness, int durability) { this.defense = defense; this.toughness = toughness; this.durability = durability; }
    @Override public int m_7366_(ArmorItem.Type type) { return defense[type.ordinal()]; }
    @Override public float m_6651_() { return toughness; }
    @Override public int m_266425_(ArmorItem.Type type) { return durability * new int[]{11, 16, 15, 13}[type.ordinal()]; }
}
