/*
 * Runs only on the client distribution. When the client setup event fires, it logs the mod id and
 * then calls CuriosRendererManager.initRenderers.
 */
package com.elnenex.mythical_accessories;

import com.elnenex.mythical_accessories.render.CuriosRendererManager;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Handles client-side setup.
 */
@EventBusSubscriber(modid = MythicalAccessories.MODID, value = Dist.CLIENT)
public class ClientSetup {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        MythicalAccessories.LOGGER.info("Initializing client setup for {}", MythicalAccessories.MODID);
        // Called inside the setup event rather than at class load, and only after the log line.
        CuriosRendererManager.initRenderers();
    }
}
