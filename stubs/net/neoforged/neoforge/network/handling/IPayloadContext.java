// Stand-in of NeoForge's IPayloadContext: the player a payload is handled for.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();
}
