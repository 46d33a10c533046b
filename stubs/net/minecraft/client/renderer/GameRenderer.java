// Stand-in for Minecraft's GameRenderer: draws one frame by recording what is drawn instead of showing it.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;

public class GameRenderer {
    /** What this frame drew, a line a thing. */
    public static final List<String> DRAWN = new ArrayList<>();
    private static final Map<String, Integer> VERTICES = new TreeMap<>();
    /** The GUI's size in scaled pixels. */
    public static final int WIDTH = 427, HEIGHT = 240;

    /** A render type's buffer was drawn. */
    public static void drawn(RenderType type, int vertices) { if (vertices > 0) VERTICES.merge(type.name(), vertices, Integer::sum); }

    /** render: one frame at a partial tick, returned as the lines of what was drawn */
    public List<String> m_109093_(Minecraft mc, float partial) {
        DRAWN.clear(); VERTICES.clear();
        if (mc.f_91073_ == null || mc.f_91074_ == null) return List.of("no world");
        var player = mc.f_91074_;
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(partial, player.m_146908_(), player.m_146909_(), 0);
        MinecraftForge.EVENT_BUS.post(angles);
        DRAWN.add(String.format("camera yaw %.3f, pitch %.3f, roll %.3f", angles.getYaw(), angles.getPitch(), angles.getRoll()));
        PoseStack pose = new PoseStack();
        MultiBufferSource.BufferSource buffers = MultiBufferSource.m_109900_(Map.of(), new BufferBuilder(256));
        for (Entity e : mc.f_91073_.entityList()) {
            if (e == player || e.m_20177_(player)) continue;
            pose.m_85836_();
            // The offset uses current positions with no partial-tick interpolation, unlike
            // Minecraft.
            pose.m_85837_(e.m_20185_() - player.m_20185_(), e.m_20186_() - player.m_20186_(), e.m_20189_() - player.m_20189_());
            if (e instanceof AbstractClientPlayer other) {
                // Other players get a text line of armour textures instead of a drawn model; a
                // cancelled Pre event skips even that.
                if (!MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(other, partial, pose, buffers, 0xF000F0))) {
                    StringBuilder line = new StringBuilder("player " + other.name());
                    for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
                        ItemStack worn = other.m_6844_(slot);
                        String texture = worn.m_41619_() ? null : worn.m_41720_().getArmorTexture(worn, other, slot, null);
                        if (texture != null) line.append(", armour ").append(texture).append(Minecraft.missing(new net.minecraft.resources.ResourceLocation(texture)));
                    }
                    DRAWN.add(line.toString());
                }
            } else {
                mc.m_91290_().m_114382_(e).m_7392_(e, e.m_146908_(), partial, pose, buffers, 0xF000F0);
            }
            pose.m_85849_();
        }
        buffers.m_109911_();
        Camera camera = new Camera(player.m_146892_());
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values())
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, new PoseStack(), partial, camera));
        GuiGraphics graphics = new GuiGraphics();
        mc.overlays.values().forEach(o -> o.render(new ForgeGui(), graphics, partial, WIDTH, HEIGHT));
        VERTICES.forEach((type, n) -> DRAWN.add("vertices " + type + ": " + n));
        for (SoundInstance s : mc.m_91106_().playing()) DRAWN.add(String.format("sound %s, volume %.3f", s.m_7904_(), s.m_7769_()));
        return List.copyOf(DRAWN);
    }
}
