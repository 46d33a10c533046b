// Stand-in for Minecraft's SimpleSoundInstance: a sound played once.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class SimpleSoundInstance extends AbstractSoundInstance {
    public SimpleSoundInstance(SoundEvent sound, SoundSource source, float volume) { super(sound, source, SoundInstance.m_235150_()); f_119573_ = volume; }
}
