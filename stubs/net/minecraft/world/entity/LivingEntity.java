// Stand-in of Minecraft's LivingEntity: health, attributes, effects, the loot the host gives it, and the hurt,
// death and drop flow that posts NeoForge's events.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffects, MobEffectInstance> effects = new EnumMap<>(MobEffects.class);
    public final List<ItemStack> loot = new ArrayList<>();
    private float health;
    private float lastHurt;
    private boolean dead;

    public LivingEntity(Level level, String typeId, String name) {
        super(level, typeId, name);
        health = getMaxHealth();
    }

    /**
     * Any attribute is created on first ask with its default value, whereas Minecraft returns null
     * for one the entity's type does not have.
     */
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public float getMaxHealth() {
        return (float) getAttribute(Attributes.MAX_HEALTH).getValue();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0f, Math.min(health, getMaxHealth()));
    }

    /**
     * No LivingHealEvent is posted here, unlike NeoForge, where that event can cancel the heal or
     * change its amount.
     */
    public void heal(float amount) {
        setHealth(health + amount);
    }

    public boolean isAlive() {
        return !dead && health > 0.0f;
    }

    public boolean addEffect(MobEffectInstance effect) {
        // Replaces any effect of the same kind, whereas Minecraft keeps the stronger or longer one
        // and posts NeoForge's effect events.
        effects.put(effect.effect(), effect);
        return true;
    }

    public boolean removeEffect(MobEffects effect) {
        return effects.remove(effect) != null;
    }

    public boolean hasEffect(MobEffects effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance getEffect(MobEffects effect) {
        return effects.get(effect);
    }

    public boolean removeAllEffects() {
        boolean had = !effects.isEmpty();
        effects.clear();
        return had;
    }

    public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide || !isAlive()) {
            return false;
        }
        LivingIncomingDamageEvent event = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, new DamageContainer(source, amount)));
        if (event.isCanceled()) {
            return false;
        }
        // As in the game, a hit within the cooldown that follows a hit only deals what exceeds the earlier one.
        float damage = event.getAmount();
        // Every source is held to the cooldown here, whereas in the game damage types tagged to
        // bypass it are not.
        if (invulnerableTime > 10) {
            if (damage <= lastHurt) {
                return false;
            }
            setHealth(health - (damage - lastHurt));
        } else {
            invulnerableTime = 20;
            // Health drops by the full amount, whereas the game first reduces it by armour,
            // resistance and absorption.
            setHealth(health - damage);
        }
        lastHurt = damage;
        if (health <= 0.0f && !dead && !NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) {
            dead = true;
            List<ItemEntity> drops = new ArrayList<>();
            loot.forEach(stack -> drops.add(new ItemEntity(level(), getX(), getY(), getZ(), stack)));
            if (!NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops)).isCanceled()) {
                drops.forEach(level()::addFreshEntity);
            }
        }
        return true;
    }

    /** Ticks the entity, then the curios it wears. */
    @Override
    public void tick() {
        super.tick();
        CuriosApi.getCuriosInventory(this).ifPresent(ICuriosItemHandler::tick);
    }
}
