// Stand-in for Minecraft's Component: literal or translated text, read in English from the lang files.
package net.minecraft.network.chat;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public interface Component {
    /** The text as the player reads it, in English. */
    String getString();

    /** literal */
    static Component m_237113_(String text) { return () -> text; }
    /** translatable */
    static Component m_237115_(String key) { return new Translatable(key, new Object[0]); }
    /** translatable, with arguments */
    static Component m_237110_(String key, Object... args) { return new Translatable(key, args); }

    record Translatable(String key, Object[] args) implements Component {
        private static Map<String, String> english;

        @Override public String getString() {
            String format = english().getOrDefault(key, key);
            Object[] text = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray();
            return text.length == 0 ? format : String.format(format.replaceAll("%(\\d+)\\$s", "%$1\\$s"), text);
        }
        /**
         * The game's components print their structure from toString, not the translated English
         * text as here.
         */
        @Override public String toString() { return getString(); }

        /** Every assets/NAMESPACE/lang/en_us.json on the classpath. */
        static synchronized Map<String, String> english() {
            if (english != null) return english;
            english = new HashMap<>();
            try {
                Enumeration<URL> roots = Component.class.getClassLoader().getResources("assets");
                while (roots.hasMoreElements()) {
                    URL root = roots.nextElement();
                    // Only classpath roots that are plain folders are read here, so lang files
                    // inside jars are skipped, while the game loads language files from every
                    // resource pack, mod jars included.
                    if (!root.getProtocol().equals("file")) continue;
                    java.io.File[] spaces = new java.io.File(root.toURI()).listFiles();
                    for (java.io.File space : spaces == null ? new java.io.File[0] : spaces) {
                        java.io.File lang = new java.io.File(space, "lang/en_us.json");
                        if (!lang.isFile()) continue;
                        try (var reader = new InputStreamReader(new java.io.FileInputStream(lang), StandardCharsets.UTF_8)) {
                            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                            json.entrySet().forEach(e -> english.put(e.getKey(), e.getValue().getAsString()));
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Could not read the lang files", e);
            }
            return english;
        }
    }
}
