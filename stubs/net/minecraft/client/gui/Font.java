// Stand-in of Minecraft's Font: every glyph is 6 pixels wide and a line 9 high.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return text.length() * 6;
    }
}
