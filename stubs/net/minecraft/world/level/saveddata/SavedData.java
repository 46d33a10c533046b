// Stand-in for Minecraft's SavedData.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    /** save */
    public abstract CompoundTag m_7176_(CompoundTag tag);
    /** setDirty: saved data lives only while the server runs here, so there is no save to mark it for */
    public void m_77762_() { }
}
