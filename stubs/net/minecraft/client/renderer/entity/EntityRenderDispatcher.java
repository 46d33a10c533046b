// Stand-in for Minecraft's EntityRenderDispatcher: one renderer per entity type, made from the registered providers.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private final Minecraft minecraft;
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    public EntityRenderDispatcher(Minecraft minecraft) { this.minecraft = minecraft; }

    /** getRenderer */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        // Renderers are made lazily on first request and an unregistered type throws, whereas
        // Minecraft builds every renderer when resources reload.
        return (EntityRenderer<? super T>) renderers.computeIfAbsent(entity.m_6095_(), type -> {
            EntityRendererProvider<?> provider = minecraft.entityRenderers.get(type);
            if (provider == null) throw new IllegalStateException("No renderer registered for " + type);
            return provider.m_174009_(new EntityRendererProvider.Context(minecraft));
        });
    }
}
