/*
 * Registers NeoForge's built-in configuration screen as this mod's config screen, on the client
 * distribution only.
 */
package com.elnenex.mythical_accessories;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Client-only initialization (config screen).
 */
@Mod(value = MythicalAccessories.MODID, dist = Dist.CLIENT)
public class MythicalAccessoriesClient {
    /**
     * The loader passes in the container, and ConfigurationScreen::new fits the factory's
     * container-and-parent-screen signature.
     */
    public MythicalAccessoriesClient(ModContainer container) {
        // Automatically creates and binds config screen
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }
}
