/*
 * Builds an item that runs a given effect on its wearer each tick while it sits in a Curios slot,
 * or a plain item when Curios is not loaded. make checks the mod list each time it is called. Only
 * the Curios branch constructs the nested class that implements the Curios interface, so the plain
 * branch never creates an object of that class.
 */
package com.elnenex.mythical_accessories.item;

import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public final class CuriosItemFactory {

    /**
     * With Curios absent, the effect is dropped and the returned item has only the given
     * properties, so callers get an Item either way and should not cast it.
     */
    public static Item make(Item.Properties props, Consumer<LivingEntity> effect) {
        if (ModList.get().isLoaded("curios")) {
            // 只有在 Curios 存在时才尝试加载真正的实现
            return new CuriosItemWithEffect(props, effect);
        } else {
            // Curios 不存在：安全回退，返回普通物品
            return new Item(props);
        }
    }

    /**
     * 内部类：真正调用 Curios API 的实现
     * 只有在 Curios 存在时，JVM 才会加载这个类（在 make 中 new CuriosItemWithEffect(...) 时）
     */
    private static class CuriosItemWithEffect extends Item implements ICurioItem {
        /**
         * This may be null, in which case curioTick does nothing.
         */
        private final Consumer<LivingEntity> effect;

        public CuriosItemWithEffect(Item.Properties properties, Consumer<LivingEntity> effect) {
            super(properties);
            this.effect = effect;
        }

        @Override
        public void curioTick(SlotContext slotContext, ItemStack stack) {
            // Only living wearers receive the effect; any other entity in the slot context is
            // skipped.
            if (slotContext.entity() instanceof LivingEntity livingEntity) {
                if (effect != null) {
                    effect.accept(livingEntity);
                }
            }
        }

        @Override
        public boolean canEquip(SlotContext slotContext, ItemStack stack) {
            // Equipping and unequipping are allowed in any slot with no conditions.
            return true;
        }

        @Override
        public boolean canUnequip(SlotContext slotContext, ItemStack stack) {
            return true;
        }
    }
}
