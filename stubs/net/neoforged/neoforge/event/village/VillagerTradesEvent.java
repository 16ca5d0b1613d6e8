// Stand-in of NeoForge's VillagerTradesEvent: posted when villager trades are built; the mod reads nothing of it.
package net.neoforged.neoforge.event.village;

import net.neoforged.bus.api.Event;

public class VillagerTradesEvent extends Event {
}
