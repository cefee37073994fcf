/*
 * Registers one Forge channel that carries a single short and sends it to the players in a
 * dimension. The client turns it into a translated chat line. The encoder writes two bytes, the
 * decoder reads them back, and handle picks the message key from the code.
 */
package welnovel.nebulaparasites.util.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

/**
 * Sends a short code to every player of a dimension; the client shows it as a chat message. Codes
 * -128 to 127 are the level's phase, -129 to -134 the warning events.
 */
public class NPNetwork {
    /**
     * Null until register() runs, so send must come after it.
     */
    private static SimpleChannel CHANNEL;

    public static void register() {
        CHANNEL = ChannelBuilder.named(ResourceLocation.fromNamespaceAndPath("nebulaparasites", "main")).networkProtocolVersion(1).simpleChannel();
        CHANNEL.messageBuilder(CodeMessage.class)
                .encoder(CodeMessage::encode)
                .decoder(CodeMessage::decode)
                .consumerMainThread(CodeMessage::handle)
                .add();
    }

    public static void send(ResourceKey<Level> dimension, short code) {
        // Reaches only the players whose current dimension matches the key.
        CHANNEL.send(new CodeMessage(code), PacketDistributor.DIMENSION.with(dimension));
    }

    public record CodeMessage(short code) {

        public void encode(FriendlyByteBuf buf) {
            buf.writeShort(code);
        }

        public static CodeMessage decode(FriendlyByteBuf buf) {
            return new CodeMessage(buf.readShort());
        }

        public void handle(CustomPayloadEvent.Context context) {
            // Marked as handled first, whether or not a message is shown.
            context.setPacketHandled(true);
            String key = switch (code) {
                case -129 -> "phase_down";
                case -130 -> "meteor_landed";
                case -131 -> "meteor_grew";
                case -132 -> "colony_founded";
                case -133 -> "colony_grew";
                case -134 -> "meteor_shower";
                // Codes below -134 or above 127 match no key and show nothing.
                default -> code >= -128 && code <= 127 ? "phase" : null;
            };
            // Runs on the client only, so the client classes load there alone.
            if (key != null && Minecraft.getInstance().player != null) {
                // The code is passed as the translation argument, so a phase message can show the
                // phase number.
                Minecraft.getInstance().player.displayClientMessage(Component.translatable("message.nebulaparasites." + key, code), false);
            }
        }
    }
}
