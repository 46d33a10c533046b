// Stand-in for Forge's SimpleChannel: registered messages, sent in-process (encoded, decoded, handled).
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
    public record Message<M>(int index, Class<M> type, NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder,
                             Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {}
    private final ResourceLocation name;
    private final String version;
    private final List<Message<?>> messages = new ArrayList<>();

    public SimpleChannel(ResourceLocation name, String version) { this.name = name; this.version = version; }
    public ResourceLocation name() { return name; }
    public String version() { return version; }
    public List<Message<?>> messages() { return List.copyOf(messages); }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, index, direction);
    }

    /** From the local client to its integrated server: the server's copy of the local player is the sender. */
    public <M> void sendToServer(M msg) {
        // The message is encoded, decoded and handled before this call returns, whereas Forge
        // writes it to the client's connection for the server to handle later.
        Message<?> out = messages.stream().filter(m -> m.type == msg.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unregistered message " + msg.getClass() + " on " + name));
        if (out.direction != NetworkDirection.PLAY_TO_SERVER) throw new IllegalArgumentException(msg.getClass() + " is not sent to the server");
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeByte(out.index);
        encode(out, msg, buf);
        byte index = buf.readByte();
        Message<?> in = messages.stream().filter(m -> m.index == index).findFirst().orElseThrow();
        receive(in, buf, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, ServerLifecycleHooks.getCurrentServer().localPlayer()));
    }

    @SuppressWarnings("unchecked")
    private static <M> void encode(Message<M> m, Object msg, FriendlyByteBuf buf) { m.encoder.accept((M) msg, buf); }
    private static <M> void receive(Message<M> m, FriendlyByteBuf buf, NetworkEvent.Context ctx) {
        M msg = m.decoder.apply(buf);
        if (buf.readableBytes() > 0) throw new IllegalStateException(buf.readableBytes() + " bytes left after decoding " + m.type);
        m.consumer.accept(msg, () -> ctx);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int index;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int index, NetworkDirection direction) {
            this.channel = channel; this.type = type; this.index = index; this.direction = direction;
        }
        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> f) { encoder = f; return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> f) { decoder = f; return this; }
        /** The in-process server handles messages on its one thread, so the handler runs as the message arrives. */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> f) { consumer = f; return this; }
        public void add() { channel.messages.add(new Message<>(index, type, direction, encoder, decoder, consumer)); }
    }
}
