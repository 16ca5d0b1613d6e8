// Stand-in of NeoForge's ConfigurationScreen: the config screen of a mod, opened from a parent screen; nothing draws it here.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen {
    public final Screen parent;

    public ConfigurationScreen(ModContainer mod, Screen parent) {
        this.parent = parent;
    }
}
