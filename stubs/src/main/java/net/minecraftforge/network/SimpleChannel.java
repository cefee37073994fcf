// Stand-in for the host's simple channel: messages sent to players' clients in this same process.
package net.minecraftforge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();

    SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type) { return new MessageBuilder<>(this, type); }

    // Each target player's client gets the message: encoded, decoded from the bytes, then handled.
    @SuppressWarnings("unchecked")
    public <M> void send(M message, PacketDistributor.PacketTarget target) {
        MessageBuilder<M> kind = (MessageBuilder<M>) messages.get(message.getClass());
        if (kind == null) throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on " + name);
        // The player is not used: each target runs the handler once in this process with a new
        // Context, instead of Forge sending the bytes to that player's client.
        for (ServerPlayer ignored : target.getPlayers()) {
            FriendlyByteBuf buf = new FriendlyByteBuf();
            kind.encoder.accept(message, buf);
            M received = kind.decoder.apply(buf);
            // The handler is called right away on the sending thread, while Forge's
            // consumerMainThread runs it on the receiving side's main thread.
            kind.consumer.accept(received, new CustomPayloadEvent.Context());
        }
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, CustomPayloadEvent.Context> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type) {
            this.channel = channel;
            this.type = type;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, CustomPayloadEvent.Context> consumer) {
            this.consumer = consumer;
            return this;
        }

        public SimpleChannel add() {
            if (encoder == null || decoder == null || consumer == null) throw new IllegalStateException("Message " + type.getName() + " needs an encoder, a decoder and a consumer");
            channel.messages.put(type, this);
            return channel;
        }
    }
}
