/*
 * Base class for accessory items that supplies no-op or permissive defaults for equip, unequip,
 * per-tick and slot-permission hooks. Every slot context is typed as Object, so the class names no
 * Curios type. The per-tick hook forwards to equipmentTick, which subclasses override for ongoing
 * effects.
 */
package com.elnenex.mythical_accessories.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;

/**
 * Curios 饰品基类
 */
public abstract class CuriosItem extends Item {

    public CuriosItem(Properties properties) {
        super(properties);
    }

    /**
     * 判断 Curios 是否已加载
     */
    public static boolean isCuriosLoaded() {
        // Checks the loaded mod list for the id curios, so callers can decide before touching any
        // Curios class.
        return ModList.get().isLoaded("curios");
    }

    /**
     * 饰品装备时触发
     */
    public void onEquip(Object slotContext, ItemStack prevStack, ItemStack stack) {
        // 子类可重写
    }

    /**
     * 饰品取下时触发
     */
    public void onUnequip(Object slotContext, ItemStack newStack, ItemStack stack) {
        // 子类可重写
    }

    /**
     * 每 tick 调用，处理持续效果
     */
    public void curioTick(Object slotContext, ItemStack stack) {
       // The entity is passed as null on this path, so an equipmentTick override reached through
       // curioTick must not assume it has an entity.
       equipmentTick(null, stack);
    }

    /**
     * 装备穿戴期间每 tick 触发的通用逻辑
     */
    protected void equipmentTick(Entity entity, ItemStack stack) {
        // 默认空实现，子类覆盖
    }

    /**
     * 是否允许卸下
     */
    public boolean canUnequip(Object slotContext, ItemStack stack) {
        // This check and the two below all return true by default, so removal, pulling and
        // insertion are allowed unless a subclass overrides them.
        return true;
    }

    /**
     * 是否可以从 Curios 槽中拿出
     */
    public boolean canPullFromSlot(Object slotContext, ItemStack stack) {
        return true;
    }

    /**
     * 是否允许装备在这个槽位
     */
    public boolean canPushIntoSlot(Object slotContext, ItemStack stack) {
        return true;
    }
}
