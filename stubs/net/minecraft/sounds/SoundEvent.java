// Stand-in for Minecraft's SoundEvent: a sound's id and its range.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation location;
    /**
     * Fixed-range sounds still grow above volume 1 here, while the game keeps them at this range.
     */
    private final float range;

    private SoundEvent(ResourceLocation location, float range) { this.location = location; this.range = range; }

    /** createVariableRangeEvent */
    public static SoundEvent m_262824_(ResourceLocation location) { return new SoundEvent(location, 16.0F); }
    /** createFixedRangeEvent */
    public static SoundEvent m_262856_(ResourceLocation location, float range) { return new SoundEvent(location, range); }
    /** getLocation */
    public ResourceLocation m_11660_() { return location; }
    /** getRange */
    public float m_215668_(float volume) { return volume > 1.0F ? 16.0F * volume : range; }
}
