// Stand-in of Minecraft's AttributeInstance: a base value and modifiers keyed by id;
// value = (base + ADD_VALUE sum) x (1 + ADD_MULTIPLIED_BASE sum) x each (1 + ADD_MULTIPLIED_TOTAL).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class AttributeInstance {
    private double baseValue;
    private final Map<ResourceLocation, AttributeModifier> modifiers = new HashMap<>();

    public AttributeInstance(Holder<Attribute> attribute) {
        baseValue = attribute.value().getDefaultValue();
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }

    public void addTransientModifier(AttributeModifier modifier) {
        // A modifier whose id is already present replaces the old one here, whereas Minecraft
        // throws.
        modifiers.put(modifier.id(), modifier);
    }

    public void removeModifier(ResourceLocation id) {
        modifiers.remove(id);
    }

    public double getValue() {
        double added = baseValue;
        double baseMultiplier = 1.0;
        double total = 1.0;
        for (AttributeModifier modifier : modifiers.values()) {
            switch (modifier.operation()) {
                case ADD_VALUE -> added += modifier.amount();
                case ADD_MULTIPLIED_BASE -> baseMultiplier += modifier.amount();
                case ADD_MULTIPLIED_TOTAL -> total *= 1.0 + modifier.amount();
            }
        }
        // The result is not clamped here, whereas Minecraft keeps it within the attribute's range,
        // so max health cannot fall below 1.
        return added * baseMultiplier * total;
    }
}
