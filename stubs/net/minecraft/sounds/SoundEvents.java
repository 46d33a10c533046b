// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays (named by their fields).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11736_ = sound("f_11736_");
    public static final SoundEvent f_11852_ = sound("f_11852_");
    public static final SoundEvent f_11867_ = sound("f_11867_");
    public static final SoundEvent f_11913_ = sound("f_11913_");
    public static final SoundEvent f_12049_ = sound("f_12049_");

    private static SoundEvent sound(String name) { return SoundEvent.m_262824_(new ResourceLocation("minecraft", name)); }
    private SoundEvents() { }
}
