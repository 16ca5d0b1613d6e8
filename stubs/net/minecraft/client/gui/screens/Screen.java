// Stand-in of Minecraft's Screen: a screen the client could open; nothing draws it here.
package net.minecraft.client.gui.screens;

public class Screen {
}
