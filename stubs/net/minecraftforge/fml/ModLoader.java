// Stand-in for Forge's ModLoader: finds mods by META-INF/mods.toml, constructs them, wires their subscribers.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.*;
import java.lang.reflect.InvocationTargetException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.common.Mod;

public class ModLoader {
    private static final ModLoader INSTANCE = new ModLoader();
    private final Map<String, IEventBus> buses = new LinkedHashMap<>();

    public static ModLoader get() { return INSTANCE; }
    public List<String> modIds() { return List.copyOf(buses.keySet()); }
    public IEventBus bus(String modId) { return buses.get(modId); }
    public void postEvent(Event event) { buses.values().forEach(b -> b.post(event)); }

    /**
     * Only constructs mods and registers their subscribers; unlike Forge, it posts no lifecycle
     * events such as FMLCommonSetupEvent.
     */
    public void loadMods() {
        try {
            ClassLoader cl = ModLoader.class.getClassLoader();
            for (URL url : Collections.list(cl.getResources("META-INF/mods.toml"))) {
                List<Config> entries;
                // Only each mods entry's modId is read; the other fields Forge reads from
                // mods.toml are not looked at.
                try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) { entries = new TomlParser().parse(r).get("mods"); }
                List<Class<?>> classes = annotatedClasses(url, cl);
                for (Config entry : entries) load(entry.get("modId"), classes);
            }
        } catch (IOException e) { throw new UncheckedIOException(e); }
        catch (URISyntaxException e) { throw new IllegalStateException(e); }
    }

    private void load(String modId, List<Class<?>> classes) {
        Class<?> main = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for " + modId));
        IEventBus bus = new EventBus();
        buses.put(modId, bus);
        ModLoadingContext.get().setActive(modId);
        try { main.getDeclaredConstructor().newInstance(); }
        catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error r) throw r;
            throw new IllegalStateException(e.getCause());
        }
        catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
        finally { ModLoadingContext.get().setActive(null); }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            // A subscriber with an empty modid matches no mod here, whereas Forge gives it the
            // owning mod's id; and only subscribers listing Dist.CLIENT are registered, where
            // Forge goes by the side actually running.
            if (sub == null || !sub.modid().equals(modId) || !Arrays.asList(sub.value()).contains(Dist.CLIENT)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(c);
        }
    }

    /** Classes, loaded without initializing, in the classpath root holding this mods.toml that mention @Mod. */
    private static List<Class<?>> annotatedClasses(URL toml, ClassLoader cl) throws IOException, URISyntaxException {
        URI uri = toml.toURI();
        Path root;
        if ("jar".equals(uri.getScheme())) {
            FileSystem fs;
            try { fs = FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException e) { fs = FileSystems.getFileSystem(uri); }
            root = fs.getPath("/");
        } else root = Path.of(uri).getParent().getParent();
        byte[] marker = "net/minecraftforge/fml/common/Mod".getBytes(StandardCharsets.UTF_8);
        List<Class<?>> out = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(p).toString().replace('/', '.').replace('\\', '.');
                // Forge reads annotations from its scan data; here a class is kept if its bytes
                // contain the Mod annotation's internal name, so any class naming that type is
                // loaded.
                if (name.endsWith("-info.class") || !contains(Files.readAllBytes(p), marker)) continue;
                try { out.add(Class.forName(name.substring(0, name.length() - 6), false, cl)); }
                catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
            }
        }
        return out;
    }

    private static boolean contains(byte[] data, byte[] part) {
        outer: for (int i = 0; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
            return true;
        }
        return false;
    }
}
