// Stand-in for Minecraft's GuiGraphics.
package net.minecraft.client.gui;

public class GuiGraphics {
    /** fillGradient: a vertical gradient from the top colour to the bottom one (ARGB) */
    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        net.minecraft.client.renderer.GameRenderer.DRAWN.add(String.format("gradient %d %d to %d %d, %08X to %08X", x1, y1, x2, y2, colorFrom, colorTo));
    }
}
