/*
 * Holds the registry key of the annihilation damage type, named through the mod's location helper;
 * ModDamageSources looks it up in the level's damage type registry to build damage sources.
 */
package com.elnenex.mythical_accessories.damage;

import com.elnenex.mythical_accessories.MythicalAccessories;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

/**
 * 自定义伤害类型定义
 */
public final class ModDamageTypes {
    
    private ModDamageTypes() {}
    
    /**
     * 湮灭伤害类型
     */
    public static final ResourceKey<DamageType> ANNIHILATION = ResourceKey.create(
            Registries.DAMAGE_TYPE, 
            MythicalAccessories.loc("annihilation")
    );
}
