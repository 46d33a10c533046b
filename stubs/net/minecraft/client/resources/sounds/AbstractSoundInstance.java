// Stand-in for Minecraft's AbstractSoundInstance: a sound event, its source and its settings.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
    private final ResourceLocation location;
    /** volume */
    protected float f_119573_ = 1.0F;
    /** looping */
    protected boolean f_119578_;
    /** delay */
    protected int f_119579_;
    /** attenuation */
    protected Attenuation f_119580_ = Attenuation.LINEAR;
    /** relative */
    protected boolean f_119582_;

    protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        // The source and random are ignored, so there is no getSource, whereas Minecraft stores
        // both.
        location = sound.m_11660_();
    }

    @Override public ResourceLocation m_7904_() { return location; }
    @Override public float m_7769_() { return f_119573_; }
}
