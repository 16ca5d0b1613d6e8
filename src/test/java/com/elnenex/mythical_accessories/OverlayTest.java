/*
 * Checks the client HUD's cooldown display for the Zhuque ring. A server player is saved from
 * death at tick 100, then the HUD is drawn for a separate client player at several client game
 * times. The recorded draw calls are compared each time.
 */
package com.elnenex.mythical_accessories;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.elnenex.mythical_accessories.init.ModItems;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;

class OverlayTest {
    /**
     * Posts the post-GUI render event on the game bus with a 320 by 240 canvas and returns the
     * draw calls it recorded, in order.
     */
    private static List<String> drawHud() {
        GuiGraphics graphics = new GuiGraphics(320, 240);
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        return graphics.drawn;
    }

    @Test
    void clientDrawsTheCooldownTheServerHandsOn() {
        ServerLevel level = ModHost.level();
        ServerPlayer server = new ServerPlayer(level, "Steve");
        Level clientLevel = new Level(true);
        Player client = new Player(clientLevel, "Steve");
        Minecraft.getInstance().player = client;
        ModHost.wear(server, ModItems.ZHUQUE_RING.get());
        ModHost.wear(client, ModItems.ZHUQUE_RING.get());
        ModHost.hit(server, ModHost.mob(level, 20), 30); // saved at tick 100

        // At 1000 ticks after the save, 250 seconds remain, as CombatTest also expects, and that
        // figure is what the text call draws.
        clientLevel.setGameTime(1100);
        assertEquals(List.of("fill 144 190 176 222 80000000", "fill 144 196 176 222 ffff0000", "text 250 151 201 ffffff"), drawHud());
        // At 6100, which is 6000 ticks or 300 seconds after the save, the cooldown is over and
        // nothing is drawn.
        clientLevel.setGameTime(6100);
        assertEquals(List.of(), drawHud());
        clientLevel.setGameTime(1100);
        // With the ring taken off, nothing is drawn even though the cooldown is still running.
        ModHost.takeOff(client, ModItems.ZHUQUE_RING.get());
        assertEquals(List.of(), drawHud());
        // The client player is cleared so that later tests posting render events see none.
        Minecraft.getInstance().player = null;
    }
}
