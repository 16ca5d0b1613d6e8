// Stand-in of NeoForge's PacketDistributor: a payload sent to a player reaches the client player the host has set,
// if any; there is no network, so it is handled at once.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        Player client = Minecraft.getInstance().player;
        if (client != null) {
            PayloadRegistrar.handleOnClient(payload, () -> client);
        }
    }
}
