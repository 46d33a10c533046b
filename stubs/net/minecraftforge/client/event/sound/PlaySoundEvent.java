// Stand-in for Forge's PlaySoundEvent: posted when a sound is about to play.
package net.minecraftforge.client.event.sound;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraftforge.eventbus.api.Event;

public class PlaySoundEvent extends Event {
    private final SoundInstance originalSound;

    public PlaySoundEvent(SoundInstance sound) { originalSound = sound; }

    public SoundInstance getOriginalSound() { return originalSound; }
}
