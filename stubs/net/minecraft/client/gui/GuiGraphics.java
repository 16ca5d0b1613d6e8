// Stand-in of Minecraft's GuiGraphics: a GUI of a given size that records each fill and string, for the host to read.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final int width;
    private final int height;
    public final List<String> drawn = new ArrayList<>();

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d %d %d %d %08x", x1, y1, x2, y2, color));
    }

    /**
     * Font and shadow are ignored here, unlike the game.
     */
    public void drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        drawn.add(String.format("text %s %d %d %06x", text.getString(), x, y, color));
    }
}
