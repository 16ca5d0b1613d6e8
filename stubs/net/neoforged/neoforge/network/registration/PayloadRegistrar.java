// Stand-in of NeoForge's PayloadRegistrar: keeps each play-to-client payload's codec and handler; a payload sent to a
// client is encoded into a Netty buffer, decoded and handed to its handler.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private static final Map<CustomPacketPayload.Type<?>, Channel<?>> TO_CLIENT = new HashMap<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_CLIENT.put(type, new Channel<>(codec, handler));
        return this;
    }

    public static void handleOnClient(CustomPacketPayload payload, IPayloadContext context) {
        Channel<?> channel = TO_CLIENT.get(payload.type());
        if (channel == null) {
            throw new IllegalStateException("Unregistered payload " + payload.type().id());
        }
        channel.deliver(payload, context);
    }

    private record Channel<T>(StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        @SuppressWarnings("unchecked")
        void deliver(CustomPacketPayload payload, IPayloadContext context) {
            ByteBuf buffer = Unpooled.buffer();
            codec.encode(buffer, (T) payload);
            // The payload is encoded and decoded at once on the caller's thread, with no
            // connection in between, unlike NeoForge, which sends it over the network.
            handler.handle(codec.decode(buffer), context);
        }
    }
}
