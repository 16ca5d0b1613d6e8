// Stand-in of FML's FMLClientSetupEvent: posted on the mod bus once a client has loaded the mod.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class FMLClientSetupEvent extends Event implements IModBusEvent {
}
