// Stand-in for Minecraft's Screen: an open menu.
package net.minecraft.client.gui.screens;

public abstract class Screen {
}
