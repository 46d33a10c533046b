// Stand-in for Minecraft's client Main: the start. Loads the mods, starts an integrated server, reads the player's actions.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.event.entity.EntityMobGriefingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.event.level.PistonEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Unlike Minecraft's client Main, which reads launch options and opens a window, it is a text
 * harness: load registers the mods and builds the client once per JVM, each Main starts a server
 * with its levels and a local player, and run turns typed verbs or slash commands into actions,
 * ticks and printed reports.
 */
public final class Main {
    /** The creative inventory, tab by tab, as the tab events built it. */
    public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> CREATIVE = new LinkedHashMap<>();
    private static Minecraft client;
    public final PrintStream out;
    public final MinecraftServer server;
    public final Commands commands = new Commands();
    public ServerPlayer player;
    private boolean running = true;

    public static void main(String[] args) throws Exception {
        Main game = new Main(System.out, new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; game.running && (line = in.readLine()) != null; ) game.run(line);
        if (game.running) game.run("quit");
    }

    /** Steps 1 and 2, once per run of the program: the mods, their registries and mod-bus events, the client. */
    public static synchronized Minecraft load() {
        // Later Mains in the same JVM reuse these registries and this client, so the registration
        // events fire only once, however many games start.
        if (client != null) return client;
        ModLoader loader = ModLoader.get();
        loader.loadMods();
        ForgeRegistries.ALL.forEach(r -> loader.postEvent(new RegisterEvent(r)));
        loader.postEvent(new EntityAttributeCreationEvent());
        loader.postEvent(new SpawnPlacementRegisterEvent());
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.ALL) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            loader.postEvent(event);
            CREATIVE.put(tab, event.getEntries());
        }
        return client = new Minecraft();
    }

    /** Starts the game in the run directory: configs, the server and its levels, the local player. */
    public Main(PrintStream out, File runDir) {
        this.out = out;
        Minecraft mc = load();
        mc.resourceManager = new ResourceManager(new File(runDir, "resourcepacks"));
        for (ModConfig.Type type : new ModConfig.Type[]{ModConfig.Type.CLIENT, ModConfig.Type.SERVER}) {
            // Server configs also load from runDir/config, whereas Forge keeps them per world, in
            // its serverconfig folder.
            ConfigTracker.INSTANCE.loadConfigs(type, new File(runDir, "config").toPath());
        }
        server = new MinecraftServer(out);
        ServerLifecycleHooks.setCurrentServer(server);
        server.addLevel(Level.f_46428_, 63);
        dimensions().forEach(key -> server.addLevel(key, -65));
        addedSpawns();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
        player = join("Dev", 4);
        syncClient(mc);
        describeMods();
        out.println("Levels " + server.m_129785_() + ". Type a verb, or quit.");
    }

    /** One level for each data/NAMESPACE/dimension/NAME.json on the classpath. */
    private static List<ResourceKey<Level>> dimensions() {
        // A dimension JSON only names a level, with the namespace taken from the folder two above
        // and the path from the file name; its contents are never read.
        return data("dimension").stream().map(p -> ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(
                p.getParent().getParent().getFileName().toString(), p.getFileName().toString().replace(".json", "")))).toList();
    }

    /** The JSON files of data/NAMESPACE/.../FOLDER/ on the classpath. */
    private static List<Path> data(String folder) {
        List<Path> found = new ArrayList<>();
        try {
            for (URL url : Collections.list(Main.class.getClassLoader().getResources("data"))) {
                if (!url.getProtocol().equals("file")) continue;
                try (Stream<Path> files = Files.walk(Path.of(url.toURI()), 4)) {
                    files.filter(p -> p.getParent().getFileName().toString().equals(folder) && p.toString().endsWith(".json")).sorted().forEach(found::add);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not read the data files", e);
        }
        return found;
    }

    /** The spawns that forge:add_spawns biome modifiers on the classpath add to the overworld. */
    private static void addedSpawns() {
        NaturalSpawner.ADDED.clear();
        for (Path file : data("biome_modifier")) {
            try {
                JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                // Unlike Forge, which adds spawns only to the biomes a modifier lists, each
                // add_spawns spawner here counts everywhere, and only its type and weight are
                // read; an unknown type is skipped.
                if (!json.get("type").getAsString().equals("forge:add_spawns")) continue;
                JsonElement spawners = json.get("spawners");
                for (JsonElement s : spawners.isJsonArray() ? spawners.getAsJsonArray() : List.of(spawners)) {
                    EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(s.getAsJsonObject().get("type").getAsString()));
                    if (type != null) NaturalSpawner.ADDED.add(new NaturalSpawner.SpawnerData(type, s.getAsJsonObject().get("weight").getAsInt()));
                }
            } catch (Exception e) {
                throw new IllegalStateException("Could not read " + file, e);
            }
        }
    }

    /** A player joins the overworld at its spawn. */
    public ServerPlayer join(String name, int permission) {
        ServerPlayer p = atSpawn(new ServerPlayer(server, server.m_129783_(), name, permission));
        server.players().add(p);
        return p;
    }

    private ServerPlayer atSpawn(ServerPlayer p) {
        p.m_7678_(0.5, 64, 0.5, 0, 0);
        server.m_129783_().m_7967_(p);
        return p;
    }

    /** The named player, or null. */
    public ServerPlayer player(String name) {
        return server.players().stream().filter(p -> p.name().equals(name)).findFirst().orElse(null);
    }

    /** One game tick: the server, the respawn of dead players, then the client's tick event. */
    public void tick() {
        server.tick();
        // Unlike Minecraft, where a dead player must ask to respawn and may return at a bed, each
        // dead player here is replaced in the same tick by a fresh one at the world spawn.
        for (ServerPlayer dead : List.copyOf(server.players())) {
            if (!dead.m_213877_()) continue;
            ServerPlayer fresh = new ServerPlayer(server, server.m_129783_(), dead.name(), dead.permission());
            fresh.m_20084_(dead.m_20148_());
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, dead, true));
            server.players().set(server.players().indexOf(dead), atSpawn(fresh));
            if (dead == player) player = fresh;
            out.println("[" + dead.name() + "] died and respawned at the world spawn.");
        }
        Minecraft mc = Minecraft.m_91087_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        syncClient(mc);
        mc.f_91073_.tick();
        player.heard.forEach(mc.m_91106_()::m_120367_);
        player.heard.clear();
        mc.m_91106_().m_120389_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** The client's level follows the local player's: a new one on a change of level, its copies brought in step. */
    private void syncClient(Minecraft mc) {
        if (mc.f_91073_ == null || mc.f_91073_.m_46472_() != player.m_9236_().m_46472_() || mc.f_91074_.m_20148_() != player.m_20148_()) {
            mc.f_91073_ = new ClientLevel(player.m_9236_().m_46472_());
            mc.f_91074_ = new LocalPlayer(mc.f_91073_, player.name());
        }
        mc.f_91073_.sync(player.m_284548_(), player, mc.f_91074_);
    }

    /** Runs one line of the player's actions. */
    public void run(String line) {
        try {
            act(player, line.trim());
        } catch (RuntimeException e) {
            out.println("error: " + e);
        }
    }

    private void act(ServerPlayer p, String line) {
        if (line.isEmpty()) return;
        if (line.startsWith("/")) { commands.m_230957_(new CommandSourceStack(p, p.permission()), line); return; }
        String[] w = line.split("\\s+");
        switch (w[0]) {
            case "give" -> give(p, w[1]);
            case "use" -> {
                Item item = p.m_21205_().m_41720_();
                // Unlike Forge, no RightClickItem event comes first; an item on cooldown does
                // nothing, and a returned stack other than the held one replaces it.
                InteractionResultHolder<ItemStack> result = item == null || p.m_36335_().m_41519_(item) ? null : item.m_7203_(p.m_9236_(), p, InteractionHand.MAIN_HAND);
                if (result != null && result.object() != p.m_21205_()) p.m_8061_(EquipmentSlot.MAINHAND, result.object());
            }
            case "use-on" -> useOn(p, new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])));
            case "attack" -> {
                Entity target = lookedAt(p, 6);
                if (target == null) { out.println("Nothing to attack."); return; }
                p.m_6674_(InteractionHand.MAIN_HAND);
                // Deals the bare attack damage attribute, with none of the enchantment bonus,
                // critical hit or attack-cooldown scaling of Minecraft's player attack.
                target.m_6469_(p.m_269291_().m_269075_(p), (float) p.m_21133_(Attributes.f_22281_));
            }
            case "shoot" -> {
                Entity target = lookedAt(p, 64);
                if (target == null) { out.println("Nothing to shoot."); return; }
                // A fully drawn bow: its arrow deals 6, and the player is the one who caused it.
                target.m_6469_(new DamageSource(DamageTypes.f_268739_, null, p), 6);
            }
            case "reload" -> reload();
            case "interact" -> {
                Entity target = lookedAt(p, 6);
                if (target == null) out.println("Nothing to interact with.");
                else target.m_6096_(p, InteractionHand.MAIN_HAND);
            }
            case "time" -> server.m_129785_().forEach(l -> l.m_8615_(w[1].equals("night") ? 13000 : 1000));
            case "break" -> {
                BlockPos pos = pos(w, 1);
                // post returns true when a listener cancels, which leaves the block in place; the
                // printed state shows either outcome.
                if (!MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(p.m_9236_(), pos, p.m_9236_().m_8055_(pos), p))) p.m_9236_().m_7471_(pos, false);
                block(p, pos);
            }
            case "place" -> {
                BlockPos pos = pos(w, 1);
                BlockState state = Blocks.byName(w[4]).m_49966_();
                if (!MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(p.m_9236_(), pos, state, p))) p.m_9236_().m_7731_(pos, state, 3);
                block(p, pos);
            }
            case "explode" -> explode(p.m_9236_(), pos(w, 1), w.length > 4 && w[4].equals("mob"));
            case "piston" -> {
                BlockPos pos = pos(w, 1), above = pos.m_7494_();
                // Unlike a piston, which can push a line of up to 12 blocks, this moves only the
                // block above up by one.
                if (!MinecraftForge.EVENT_BUS.post(new PistonEvent.Pre(p.m_9236_(), pos))) {
                    p.m_9236_().m_7731_(above.m_7494_(), p.m_9236_().m_8055_(above), 3);
                    p.m_9236_().m_7471_(above, true);
                }
                block(p, above);
                block(p, above.m_7494_());
            }
            case "sneak" -> p.m_20260_(w[1].equals("on"));
            case "look" -> {
                double dx = d(w[1]) - p.m_20185_(), dy = d(w[2]) - p.m_146892_().f_82480_, dz = d(w[3]) - p.m_20189_();
                p.m_146922_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90);
                p.m_146926_((float) -Math.toDegrees(Math.atan2(dy, Math.hypot(dx, dz))));
            }
            case "tp" -> p.m_6021_(d(w[1]), d(w[2]), d(w[3]));
            case "tick" -> { int n = w.length > 1 ? Integer.parseInt(w[1]) : 1; for (int i = 0; i < n; i++) tick(); }
            case "join" -> join(w[1], 0);
            case "as" -> {
                ServerPlayer other = player(w[1]);
                if (other == null) out.println("No player " + w[1]);
                else act(other, String.join(" ", Arrays.copyOfRange(w, 2, w.length)));
            }
            case "gamemode" -> p.m_143403_(GameType.valueOf(w[1].toUpperCase()));
            case "status" -> status(p);
            case "render" -> new GameRenderer().m_109093_(Minecraft.m_91087_(), 0).forEach(out::println);
            case "key" -> {
                // GLFW's codes for letters and digits are their ASCII codes.
                if (!w[1].matches("[A-Za-z0-9]")) { out.println("Keys are a letter or a digit."); return; }
                KeyMapping.click(Character.toUpperCase(w[1].charAt(0)));
                tick();
            }
            case "quit" -> {
                MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(server));
                ServerLifecycleHooks.setCurrentServer(null);
                // The client leaves the world and goes on ticking at the title screen.
                Minecraft mc = Minecraft.m_91087_();
                mc.f_91073_ = null;
                mc.f_91074_ = null;
                MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
                MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
                running = false;
                out.println("Stopped.");
            }
            default -> out.println("Unknown verb: " + w[0]);
        }
    }

    /** Right-click on a block: RightClickBlock first; unless cancelled, the held item's use on it. */
    private void useOn(ServerPlayer p, BlockPos pos) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(p, InteractionHand.MAIN_HAND, pos))) return;
        // Unlike Minecraft, the clicked block's own use is never tried, only the held item's, and
        // an empty hand does nothing.
        if (!p.m_21205_().m_41619_()) p.m_21205_().m_41720_().m_6225_(new UseOnContext(p, InteractionHand.MAIN_HAND, pos));
    }

    private static BlockPos pos(String[] w, int i) { return new BlockPos(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2])); }
    private void block(ServerPlayer p, BlockPos pos) { out.println("block at " + pos + ": " + p.m_9236_().m_8055_(pos)); }

    /** A TNT-sized blast (radius 3), or one caused by the nearest mob, which asks EntityMobGriefingEvent first. */
    private void explode(Level level, BlockPos at, boolean byMob) {
        List<BlockPos> blocks = new ArrayList<>();
        if (byMob) {
            Vec3 c = new Vec3(at.m_123341_(), at.m_123342_(), at.m_123343_());
            Mob mob = level.m_6443_(Mob.class, new AABB(c, c).m_82400_(16), e -> true).stream()
                    .min(Comparator.comparingDouble(e -> e.m_20182_().m_82557_(c))).orElse(null);
            if (mob == null) { out.println("No mob near " + at); return; }
            EntityMobGriefingEvent grief = new EntityMobGriefingEvent(mob);
            MinecraftForge.EVENT_BUS.post(grief);
            // From here on, byMob means the griefing event said DENY, the only result that keeps
            // the block list empty.
            byMob = grief.getResult() == Event.Result.DENY;
        }
        if (!byMob) {
            // Unlike Minecraft's ray-cast blast, every non-air block whose offset has x*x+y*y+z*z
            // at most 9 breaks, whatever its resistance: (2,2,1) sums to 9 and breaks, while
            // (2,2,2) sums to 12 and stays.
            for (int x = -3; x <= 3; x++) for (int y = -3; y <= 3; y++) for (int z = -3; z <= 3; z++) {
                BlockPos pos = new BlockPos(at.m_123341_() + x, at.m_123342_() + y, at.m_123343_() + z);
                if (x * x + y * y + z * z <= 9 && !level.m_8055_(pos).m_60795_()) blocks.add(pos);
            }
        }
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, blocks));
        blocks.forEach(pos -> level.m_7471_(pos, false));
        out.println("Explosion at " + at + " broke " + blocks.size() + " blocks.");
    }

    /** The nearest entity the player's look meets within reach. */
    private static Entity lookedAt(ServerPlayer p, double reach) {
        Vec3 eye = p.m_146892_(), end = eye.m_82549_(p.m_20154_().m_82490_(reach));
        return p.m_9236_().m_6443_(Entity.class, p.m_20191_().m_82369_(p.m_20154_().m_82490_(reach)).m_82400_(1), e -> e != p && e.m_20191_().m_82400_(0.3).m_82371_(eye, end).isPresent())
                .stream().min(Comparator.comparingDouble(p::m_20280_)).orElse(null);
    }

    /** Saves every entity of every level, as the game does on quitting, and loads each back into a new entity. */
    private void reload() {
        for (ServerLevel level : server.m_129785_()) {
            for (Entity e : level.entityList()) {
                if (e instanceof ServerPlayer || !e.m_142391_()) continue;
                CompoundTag tag = e.m_20240_(new CompoundTag());
                e.m_146870_();
                level.removeEntity(e);
                Entity copy = e.m_6095_().m_20615_(level);
                if (copy == null) continue;
                copy.m_20258_(tag);
                if (!copy.m_213877_()) level.m_7967_(copy);
            }
        }
        out.println("Reloaded the world's entities.");
    }

    private static double d(String s) { return Double.parseDouble(s); }

    private void give(ServerPlayer p, String name) {
        String id = name.contains(":") ? name : modId() + ":" + name;
        // Only items shown in some creative tab can be given, matched by id in the first mod's
        // namespace or in minecraft; the main hand gets a new stack of one.
        ItemStack stack = CREATIVE.values().stream().flatMap(List::stream)
                .filter(s -> s.m_41720_().toString().equals(id) || s.m_41720_().toString().equals("minecraft:" + name)).findFirst().orElse(null);
        if (stack == null) { out.println("No item " + name + " in the creative inventory."); return; }
        p.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(stack.m_41720_()));
    }

    private static String modId() { return ModLoader.get().modIds().get(0); }

    /** What the mod registered: printed at the start. */
    private void describeMods() {
        String mod = modId();
        out.println("mod " + mod + ":");
        for (ForgeRegistry<?> registry : ForgeRegistries.ALL) out.println("  " + registry.getRegistryName().m_135815_() + ": " + registry.entries(mod).keySet());
        ForgeRegistries.ENTITY_TYPES.entries(mod).forEach((k, t) -> {
            if (DefaultAttributes.m_22301_(t)) out.println("  attributes: " + k + " " + DefaultAttributes.m_22297_(cast(t)).values().size() + " attributes");
        });
        CREATIVE.forEach((tab, items) -> out.println("  creative tab " + tab.m_135782_() + ": " + items));
        NetworkRegistry.channels().forEach(c -> out.println("  channel " + c.name() + " v" + c.version() + ": " + c.messages().stream().map(m -> m.type().getSimpleName()).toList()));
        ConfigTracker.INSTANCE.configs().forEach(c -> out.println("  config " + c.getFileName()));
        client.keyMappings.forEach(k -> out.println("  key " + k));
    }

    /** What the player sees of themself and of the game. */
    private void status(ServerPlayer p) {
        out.printf("%s in %s at %.2f %.2f %.2f, health %.1f/%.1f, %s%s%n", p.name(), p.m_9236_(), p.m_20185_(), p.m_20186_(), p.m_20189_(),
                p.m_21223_(), p.m_21233_(), p.gameMode().name().toLowerCase(), p.m_6144_() ? ", sneaking" : "");
        out.printf("movement speed %.4f, attack damage %.1f, armor %d%n", p.m_21133_(Attributes.f_22279_), p.m_21133_(Attributes.f_22281_), p.m_21230_());
        p.m_36335_().ticksLeft().forEach((item, left) -> out.println("cooldown: " + item + " " + left + " ticks"));
        ItemStack held = p.m_21205_();
        out.println("holding: " + (held.m_41619_() ? "nothing" : held));
        if (!held.m_41619_()) held.m_41651_(p, TooltipFlag.f_256752_).forEach(c -> out.println("  " + c.getString()));
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            if (!p.m_6844_(slot).m_41619_()) out.println("wearing (" + slot.name().toLowerCase() + "): " + p.m_6844_(slot) + ", wear " + p.m_6844_(slot).m_41773_());
        }
        for (MobEffectInstance e : p.m_21220_()) {
            var key = ForgeRegistries.MOB_EFFECTS.getKey(e.m_19544_());
            out.println("effect: " + (key == null ? e.m_19544_() : key) + " " + (e.m_19564_() + 1) + ", " + e.m_19557_() + " ticks");
        }
        for (ServerBossEvent bar : ServerBossEvent.SHOWN) {
            if (bar.m_8324_().contains(p)) out.printf("boss bar: %s %.0f%%%n", bar.m_18861_().getString(), bar.m_142717_() * 100);
        }
        if (!p.m_284548_().particles.isEmpty()) out.println("particles sent here: " + p.m_284548_().particles);
        for (Entity e : p.m_9236_().entityList()) {
            if (e == p || e.m_20280_(p) > 64 * 64) continue;
            out.printf("nearby: %s %s at %.1f %.1f %.1f%s%n", e.m_6095_(), e.m_7755_().getString(), e.m_20185_(), e.m_20186_(), e.m_20189_(),
                    e instanceof LivingEntity l ? String.format(", health %.1f/%.1f", l.m_21223_(), l.m_21233_()) : "");
        }
    }

    @SuppressWarnings("unchecked")
    private static net.minecraft.world.entity.EntityType<? extends LivingEntity> cast(net.minecraft.world.entity.EntityType<?> t) {
        return (net.minecraft.world.entity.EntityType<? extends LivingEntity>) t;
    }
}
