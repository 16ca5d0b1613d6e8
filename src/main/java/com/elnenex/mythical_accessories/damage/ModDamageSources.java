package com.elnenex.mythical_accessories.damage;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * 伤害源辅助工具类
 */
public final class ModDamageSources {
    
    private ModDamageSources() {}
    
    /**
     * 创建自定义伤害源
     * @param level 世界
     * @param damageType 伤害类型
     * @param directEntity 直接来源实体
     * @param causingEntity 间接来源实体
     * @return 伤害源
     */
    public static DamageSource source(Level level, ResourceKey<DamageType> damageType, Entity directEntity, Entity causingEntity) {
        // The damage type must be present in this level's registry; getOrThrow throws if the key
        // is not registered, so a missing data entry fails here rather than later during damage.
        Holder<DamageType> damageTypeHolder = level.registryAccess()
                .lookupOrThrow(Registries.DAMAGE_TYPE)
                .getOrThrow(damageType);
        return new DamageSource(damageTypeHolder, directEntity, causingEntity);
    }
    
    /**
     * 创建湮灭伤害源
     * @param level 世界
     * @param directEntity 直接来源实体
     * @param causingEntity 间接来源实体
     * @return 湮灭伤害源
     */
    public static DamageSource annihilation(Level level, Entity directEntity, Entity causingEntity) {
        // The attacker is passed as both direct and causing entity by callers here; the causing
        // entity is what getSource().getEntity() returns in the handlers.
        return source(level, ModDamageTypes.ANNIHILATION, directEntity, causingEntity);
    }
}
