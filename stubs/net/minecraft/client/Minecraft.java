// Stand-in for Minecraft's Minecraft: the client, holding what the mods registered for it.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.fml.ModLoader;

/**
 * Unlike Minecraft's client, it is built with no game config or window and keeps what the
 * registration events collect in plain public maps, with only the item entity's renderer entered
 * beforehand; missing, which Minecraft lacks, gives " (missing)" unless a resource manager is set
 * and finds the texture.
 */
public class Minecraft {
    private static Minecraft instance;
    /** player */
    public LocalPlayer f_91074_;
    /** level */
    public ClientLevel f_91073_;
    /** screen */
    public Screen f_91080_;
    /** The client's resources (set by the start). */
    public ResourceManager resourceManager;
    /** What the mods registered, in order. */
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public final Map<ModelLayerLocation, Supplier<LayerDefinition>> layerDefinitions = new LinkedHashMap<>();
    public final Map<EntityType<?>, EntityRendererProvider<?>> entityRenderers = new LinkedHashMap<>();
    public final Map<String, IGuiOverlay> overlays = new LinkedHashMap<>();
    private final SoundManager soundManager = new SoundManager();
    private final MusicManager musicManager = new MusicManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(this);

    /** Becomes the client and posts the client registration events on every mod's bus. */
    public Minecraft() {
        instance = this;
        entityRenderers.put(EntityType.f_20461_, (EntityRendererProvider<net.minecraft.world.entity.item.ItemEntity>) net.minecraft.client.renderer.entity.ItemEntityRenderer::new);
        ModLoader loader = ModLoader.get();
        loader.postEvent(new RegisterKeyMappingsEvent(keyMappings));
        loader.postEvent(new EntityRenderersEvent.RegisterLayerDefinitions(layerDefinitions));
        loader.postEvent(new EntityRenderersEvent.RegisterRenderers(entityRenderers));
        loader.postEvent(new RegisterGuiOverlaysEvent(overlays));
    }

    /** " (missing)" where no resource holds the texture. */
    public static String missing(net.minecraft.resources.ResourceLocation texture) {
        return instance.resourceManager != null && instance.resourceManager.m_213713_(texture).isPresent() ? "" : " (missing)";
    }

    /** getInstance */
    public static Minecraft m_91087_() { return instance; }
    /** getSoundManager */
    public SoundManager m_91106_() { return soundManager; }
    /** getMusicManager */
    public MusicManager m_91397_() { return musicManager; }
    /** getResourceManager */
    public ResourceManager m_91098_() { return resourceManager; }
    /** getItemRenderer */
    public ItemRenderer m_91291_() { return itemRenderer; }
    /** getEntityRenderDispatcher */
    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }
}
