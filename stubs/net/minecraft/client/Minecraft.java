// Stand-in of Minecraft's client: the host sets the client player; the font is the stand-in's.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Player player;
    public final Font font = new Font();

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
