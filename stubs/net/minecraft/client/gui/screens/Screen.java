// Stand-in for Minecraft's Screen: an open menu.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public abstract class Screen {
    /** title */
    protected final Component f_96539_;

    protected Screen(Component title) { f_96539_ = title; }
}
