// Stand-in for Minecraft's ResourceManager: assets from the classpath and each folder under resourcepacks/.
package net.minecraft.server.packs.resources;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    private final File packs;

    public ResourceManager(File packs) { this.packs = packs; }

    /** getResource: the last pack that holds it wins over the classpath */
    public Optional<Resource> m_213713_(ResourceLocation id) {
        String path = "assets/" + id.m_135827_() + "/" + id.m_135815_();
        File[] folders = packs.listFiles(File::isDirectory);
        if (folders != null) {
            java.util.Arrays.sort(folders);
            for (int i = folders.length - 1; i >= 0; i--) {
                File file = new File(folders[i], path);
                try { if (file.isFile()) return Optional.of(new Resource(folders[i].getName(), file.toURI().toURL())); }
                catch (MalformedURLException e) { throw new IllegalStateException(e); }
            }
        }
        URL url = ResourceManager.class.getClassLoader().getResource(path);
        return url == null ? Optional.empty() : Optional.of(new Resource("mod resources", url));
    }
}
