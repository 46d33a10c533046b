// Stand-in for Minecraft's KeyMapping: a named action bound to a key, counting its presses.
package net.minecraft.client;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new CopyOnWriteArrayList<>();
    private final String name, category;
    private final InputConstants.Type type;
    private final int key;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.name = name; this.type = type; this.key = key; this.category = category;
        ALL.add(this);
    }

    /** click: one press of every mapping bound to this key code (a GLFW key) */
    public static void click(int key) { for (KeyMapping m : ALL) if (m.key == key) m.clickCount++; }

    /** consumeClick: true once for each press not yet handled */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
    @Override public String toString() { return name + " (" + type + " " + key + ", " + category + ")"; }
}
