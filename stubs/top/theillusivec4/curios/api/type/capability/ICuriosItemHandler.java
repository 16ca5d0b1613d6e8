// Stand-in of Curios's ICuriosItemHandler: an entity's curio slots; equip and tick are the host's part.
package top.theillusivec4.curios.api.type.capability;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotResult;

/**
 * Curios's handler also has getCurios and getStacksHandler, which are absent here.
 */
public interface ICuriosItemHandler {
    Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter);

    default Optional<SlotResult> findFirstCurio(Item item) {
        return findFirstCurio(stack -> stack.getItem() == item);
    }

    /**
     * Puts the stack into the slot at the index, or empties it with an empty stack. Succeeds only when the entity
     * has the slot, the item is in the item tag curios:slot and its canEquip allows.
     */
    boolean equip(String identifier, int index, ItemStack stack);

    /** Runs curioTick of each worn item. */
    void tick();
}
