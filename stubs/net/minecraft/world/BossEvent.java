// Stand-in for Minecraft's BossEvent: a boss bar's name, progress, colour and style.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    protected Component f_18840_;
    protected float f_146638_ = 1.0F;

    public BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { f_18840_ = name; }

    /** getName, setName */
    public Component m_18861_() { return f_18840_; }
    public void m_6456_(Component name) { f_18840_ = name; }
    /** getProgress, setProgress */
    public float m_142717_() { return f_146638_; }
    public void m_142711_(float progress) { f_146638_ = progress; }

    public enum BossBarColor { PURPLE }
    public enum BossBarOverlay { NOTCHED_10 }
}
