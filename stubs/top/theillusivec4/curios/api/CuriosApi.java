// Stand-in of Curios's CuriosApi: an entity's curios inventory. An entity type has the slots that the files
// data/<namespace>/curios/entities/*.json give it, one of each; an item fits slot <id> when a
// data/curios/tags/item/<id>.json lists it. Worn items' attribute modifiers go onto the wearer.
package top.theillusivec4.curios.api;

import com.google.common.io.Resources;
import com.google.common.reflect.ClassPath;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();
    private static Map<String, Set<String>> slotsByEntity;

    public static Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        Set<String> slots = slotsByEntity().getOrDefault(entity.getTypeId(), Set.of());
        return slots.isEmpty() ? Optional.empty() : Optional.of(INVENTORIES.computeIfAbsent(entity, wearer -> new Inventory(wearer, slots)));
    }

    private static synchronized Map<String, Set<String>> slotsByEntity() {
        if (slotsByEntity == null) {
            slotsByEntity = new HashMap<>();
            try {
                for (ClassPath.ResourceInfo file : ClassPath.from(CuriosApi.class.getClassLoader()).getResources()) {
                    if (file.getResourceName().matches("data/[^/]+/curios/entities/[^/]+\\.json")) {
                        JsonObject json = JsonParser.parseString(file.asCharSource(StandardCharsets.UTF_8).read()).getAsJsonObject();
                        for (JsonElement entity : json.getAsJsonArray("entities")) {
                            Set<String> slots = slotsByEntity.computeIfAbsent(entity.getAsString(), type -> new LinkedHashSet<>());
                            json.getAsJsonArray("slots").forEach(slot -> slots.add(slot.getAsString()));
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return slotsByEntity;
    }

    private static boolean inTag(String slot, Item item) {
        String id = String.valueOf(Registry.<Item>of(Registries.ITEM.location()).getKey(item));
        try {
            for (URL tag : Collections.list(CuriosApi.class.getClassLoader().getResources("data/curios/tags/item/" + slot + ".json"))) {
                for (JsonElement value : JsonParser.parseString(Resources.toString(tag, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("values")) {
                    if (value.getAsString().equals(id)) {
                        return true;
                    }
                }
            }
            return false;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static ICurioItem curio(ItemStack stack) {
        return stack.getItem() instanceof ICurioItem curio ? curio : new ICurioItem() {};
    }

    private static final class Inventory implements ICuriosItemHandler {
        private final LivingEntity wearer;
        private final Map<String, ItemStack> slots = new LinkedHashMap<>();

        Inventory(LivingEntity wearer, Set<String> identifiers) {
            this.wearer = wearer;
            identifiers.forEach(identifier -> slots.put(identifier, ItemStack.EMPTY));
        }

        private SlotContext context(String identifier) {
            return new SlotContext(identifier, wearer, 0, false, true);
        }

        @Override
        public Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter) {
            return slots.entrySet().stream()
                    .filter(slot -> !slot.getValue().isEmpty() && filter.test(slot.getValue()))
                    .map(slot -> new SlotResult(context(slot.getKey()), slot.getValue()))
                    .findFirst();
        }

        @Override
        public boolean equip(String identifier, ItemStack stack) {
            SlotContext context = context(identifier);
            if (!slots.containsKey(identifier) || !stack.isEmpty() && !(inTag(identifier, stack.getItem()) && curio(stack).canEquip(context, stack))) {
                return false;
            }
            ResourceLocation modifierId = ResourceLocation.fromNamespaceAndPath("curios", identifier + "_0");
            ItemStack previous = slots.put(identifier, stack);
            if (!previous.isEmpty()) {
                curio(previous).onUnequip(context, stack, previous);
                curio(previous).getAttributeModifiers(context, modifierId, previous)
                        .forEach((attribute, modifier) -> wearer.getAttribute(attribute).removeModifier(modifier.id()));
            }
            if (!stack.isEmpty()) {
                curio(stack).getAttributeModifiers(context, modifierId, stack)
                        .forEach((attribute, modifier) -> wearer.getAttribute(attribute).addTransientModifier(modifier));
                curio(stack).onEquip(context, previous, stack);
            }
            return true;
        }

        @Override
        public void tick() {
            slots.forEach((identifier, stack) -> {
                if (!stack.isEmpty()) {
                    curio(stack).curioTick(context(identifier), stack);
                }
            });
        }
    }
}
