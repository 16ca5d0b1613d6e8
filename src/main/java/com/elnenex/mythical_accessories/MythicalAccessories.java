package com.elnenex.mythical_accessories;

import com.mojang.logging.LogUtils;
import com.elnenex.mythical_accessories.content.ZhuqueRing;
import com.elnenex.mythical_accessories.init.ModEntityTypes;
import com.elnenex.mythical_accessories.init.ModItems;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import org.slf4j.Logger;

/**
 * Main Mythical Accessories Mod class.
 * Registers the item and entity type registries.
 */
@Mod(MythicalAccessories.MODID)
public class MythicalAccessories {
    /**
     * Namespace for every resource location built through loc and for the modifier ids in the
     * content classes.
     */
    public static final String MODID = "mythicalaccessories";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Both registers must be attached to the mod bus here, during construction, or their entries
     * are never registered.
     */
    public MythicalAccessories(IEventBus modEventBus, ModContainer modContainer) {
        LOGGER.info("Initializing {} Mod", MODID);

        // Register all item/entity type deferred registers
        ModItems.register(modEventBus);
        ModEntityTypes.register(modEventBus);
        // The Zhuque ring hands its cooldown to the client through this payload
        modEventBus.addListener(RegisterPayloadHandlersEvent.class, ZhuqueRing::registerPayload);
    }

    /**
     * Shortcut for creating resource locations in your mod namespace.
     */
    public static ResourceLocation loc(String path) {
        // Example: loc("chaos_shield") gives mythicalaccessories:chaos_shield.
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }
}
