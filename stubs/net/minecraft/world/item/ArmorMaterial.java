// Stand-in for Minecraft's ArmorMaterial.
package net.minecraft.world.item;

public interface ArmorMaterial {
    /** getDefenseForType */
    int m_7366_(ArmorItem.Type type);
    /** getToughness */
    float m_6651_();
    /** getDurabilityForType */
    int m_266425_(ArmorItem.Type type);
}
