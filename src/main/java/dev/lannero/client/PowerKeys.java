/*
 * Binds a key, G by default, that sends a Pulse packet to the server for each press. The mod-bus
 * class registers the mapping during setup. The nested forge-bus class drains presses at the end
 * of every client tick.
 */
package dev.lannero.client;

import com.mojang.blaze3d.platform.InputConstants;

import dev.lannero.PowerNetwork;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "lannero", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class PowerKeys {
    public static final KeyMapping PULSE = new KeyMapping("key.lannero.pulse",
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_G, "key.categories.lannero");

    @SubscribeEvent
    public static void register(RegisterKeyMappingsEvent e) {
        e.register(PULSE);
    }

    @Mod.EventBusSubscriber(modid = "lannero", value = Dist.CLIENT)
    public static final class Ticks {
        @SubscribeEvent public static void tick(TickEvent.ClientTickEvent e) {
            if (e.phase != TickEvent.Phase.END) return;
            Minecraft mc = Minecraft.m_91087_();
            // The loop consumes every queued press, so two presses in one tick send two packets.
            // Presses made with no player or world, or while f_91080_ is set, are consumed and
            // dropped.
            while (PULSE.m_90859_()) if (mc.f_91074_ != null && mc.f_91073_ != null && mc.f_91080_ == null)
                PowerNetwork.CHANNEL.sendToServer(new PowerNetwork.Pulse());
        }
    }
}
