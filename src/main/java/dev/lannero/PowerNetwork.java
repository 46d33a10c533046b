/*
 * Registers one channel, lannero:powers, at protocol version "1" that carries an empty Pulse
 * message from client to server. On arrival the server runs PlayerPowers.pulse for the sending
 * player on its main thread. register must run before any Pulse is sent.
 */
package dev.lannero;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class PowerNetwork {
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("lannero", "powers"), () -> "1",
            version -> "1".equals(version), version -> "1".equals(version));

    public record Pulse() {}

    public static void register() {
        CHANNEL.messageBuilder(Pulse.class, 0, NetworkDirection.PLAY_TO_SERVER)
                .encoder((msg, buf) -> {}).decoder(buf -> new Pulse())
                .consumerMainThread((msg, ctx) -> {
                    ServerPlayer p = ctx.get().getSender();
                    // A null sender skips the pulse, but the packet is still marked handled.
                    if (p != null) PlayerPowers.pulse(p);
                    ctx.get().setPacketHandled(true);
                }).add();
    }
}
