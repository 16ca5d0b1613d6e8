/*
 * Creates a deferred register for entity types under the mod id and attaches it to the given event
 * bus; no entity types are added to it in this code.
 */
package com.elnenex.mythical_accessories.init;

import com.elnenex.mythical_accessories.MythicalAccessories;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntityTypes {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = 
        DeferredRegister.create(Registries.ENTITY_TYPE, MythicalAccessories.MODID);

    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
