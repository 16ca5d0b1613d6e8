// Stand-in of NeoForge's RegisterEvent: posted once on the mod bus; each DeferredRegister registers its entries on it.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/**
 * Empty here, unlike NeoForge's, which offers register and getRegistry.
 */
public class RegisterEvent extends Event implements IModBusEvent {
}
