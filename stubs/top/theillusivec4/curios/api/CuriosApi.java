// Stand-in of Curios's CuriosApi: an entity's curios inventory. An entity type has the slots that the files
// data/<namespace>/curios/entities/*.json give it, as many of each as the "size" in a
// data/<namespace>/curios/slots/<id>.json, else one; an item fits slot <id> when a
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
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/**
 * On the first inventory request, scans the classpath once for the curios entity and slot json
 * files, with slot sizes read in the same pass, then lazily gives each entity whose type lists
 * slots an inventory of fixed-length stack arrays filled with ItemStack.EMPTY. equip checks the
 * slot, the item tag and canEquip, then swaps the stack, fires the old item's onUnequip and
 * removes its modifiers, and adds the new item's modifiers as transient ones under id
 * curios:<slot>_<index>. Inventories live only in a WeakHashMap keyed by entity and are not saved
 * with the entity, unlike Curios, which keeps them in the entity's saved data.
 */
public final class CuriosApi {
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();
    private static Map<String, Set<String>> slotsByEntity;
    private static final Map<String, Integer> SLOT_SIZES = new HashMap<>();
    private static final Pattern CURIOS_DATA = Pattern.compile("data/[^/]+/curios/(entities|slots)/([^/]+)\\.json");

    public static Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        Set<String> slots = slotsByEntity().getOrDefault(entity.getTypeId(), Set.of());
        return slots.isEmpty() ? Optional.empty() : Optional.of(INVENTORIES.computeIfAbsent(entity, wearer -> new Inventory(wearer, slots)));
    }

    private static synchronized Map<String, Set<String>> slotsByEntity() {
        if (slotsByEntity == null) {
            slotsByEntity = new HashMap<>();
            try {
                for (ClassPath.ResourceInfo file : ClassPath.from(CuriosApi.class.getClassLoader()).getResources()) {
                    Matcher data = CURIOS_DATA.matcher(file.getResourceName());
                    if (!data.matches()) {
                        continue;
                    }
                    JsonObject json = JsonParser.parseString(file.asCharSource(StandardCharsets.UTF_8).read()).getAsJsonObject();
                    if (data.group(1).equals("slots")) {
                        SLOT_SIZES.put(data.group(2), json.get("size").getAsInt());
                    } else {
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
        private final Map<String, ItemStack[]> slots = new LinkedHashMap<>();

        Inventory(LivingEntity wearer, Set<String> identifiers) {
            this.wearer = wearer;
            identifiers.forEach(identifier -> {
                ItemStack[] stacks = new ItemStack[SLOT_SIZES.getOrDefault(identifier, 1)];
                Arrays.fill(stacks, ItemStack.EMPTY);
                slots.put(identifier, stacks);
            });
        }

        private SlotContext context(String identifier, int index) {
            return new SlotContext(identifier, wearer, index, false, true);
        }

        @Override
        public Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter) {
            for (Map.Entry<String, ItemStack[]> slot : slots.entrySet()) {
                for (int index = 0; index < slot.getValue().length; index++) {
                    ItemStack stack = slot.getValue()[index];
                    if (!stack.isEmpty() && filter.test(stack)) {
                        return Optional.of(new SlotResult(context(slot.getKey(), index), stack));
                    }
                }
            }
            return Optional.empty();
        }

        @Override
        public boolean equip(String identifier, int index, ItemStack stack) {
            SlotContext context = context(identifier, index);
            if (!slots.containsKey(identifier) || index >= slots.get(identifier).length
                    || !stack.isEmpty() && !(inTag(identifier, stack.getItem()) && curio(stack).canEquip(context, stack))) {
                return false;
            }
            ResourceLocation modifierId = ResourceLocation.fromNamespaceAndPath("curios", identifier + "_" + index);
            ItemStack previous = slots.get(identifier)[index];
            slots.get(identifier)[index] = stack;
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
            slots.forEach((identifier, stacks) -> {
                for (int index = 0; index < stacks.length; index++) {
                    if (!stacks[index].isEmpty()) {
                        curio(stacks[index]).curioTick(context(identifier, index), stacks[index]);
                    }
                }
            });
        }
    }
}
