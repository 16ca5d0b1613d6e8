/*
 * Applies the accessories' effects through game event handlers, each of which checks whether a
 * curio is worn with hasCurio. For incoming damage, onIncoming runs at highest priority and
 * applies the target's reductions, cap and dodge before the attacker's multipliers, debuffs and
 * annihilation damage. onLivingAttacked runs later on the same event, so the thorns reflection
 * sees those changes. Attacker bonuses are limited to one hit per game tick by a tick stamp kept
 * in the attacker's persistent data. Skull and thorns damage use the annihilation type, and both
 * handlers skip hits already of that type, so neither sets off a chain. Other handlers prevent
 * deaths, add mob and block drops, speed up mining, and do per-tick food, effect and belt upkeep.
 */
package com.elnenex.mythical_accessories.events;

import com.elnenex.mythical_accessories.MythicalAccessories;
import com.elnenex.mythical_accessories.content.DiBelt;
import com.elnenex.mythical_accessories.content.TianBelt;
import com.elnenex.mythical_accessories.content.ZhuqueRing;
import com.elnenex.mythical_accessories.damage.ModDamageSources;
import com.elnenex.mythical_accessories.damage.ModDamageTypes;
import com.elnenex.mythical_accessories.init.ModItems;

import java.util.ArrayList;
import java.util.Collection;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockDropsEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Coordinates the runtime logic for every mythical ring, necklace, belt and relic.
 * The event handlers are separated into logical groups to make it easier to trace
 * how each defensive/offensive trigger resolves during combat.
 */
@EventBusSubscriber(modid = MythicalAccessories.MODID)
public final class MythicalRingCombatEvents {

    /**
     * 200 ticks, which is ten seconds at the standard 20 game ticks per second.
     */
    private static final int ZHUQUE_PROTECTION_DURATION = 20 * 10;
    /**
     * Persistent-data key on the attacker that holds the game tick of its last bonus-applying hit;
     * onIncoming reads and writes it.
     */
    private static final String MA_PROC_KEY = "mythicalaccessories.proc_tick";
    private static final String MA_ANNIHILATION_TICK = "MA_Annihilation_Tick";
    private static final String MA_ANNIHILATION_AMOUNT = "MA_Annihilation_Amount";
    private static final String MA_ANNIHILATION_ATTACKER = "MA_Annihilation_Attacker";

    private MythicalRingCombatEvents() {
    }

    /**
     * Returns false when the entity has no Curios inventory, and otherwise true if any of its
     * curio slots holds the given item.
     */
    private static boolean hasCurio(LivingEntity entity, Item item) {
        return CuriosApi.getCuriosInventory(entity)
                .map(inv -> inv.findFirstCurio(item).isPresent())
                .orElse(false);
    }

    // ========================================
    // 防御类效果
    // ========================================

    /**
     * 处理一系列需要在伤害生效之前修改数值的装备，包括受击方的防御效果与攻击方的增伤效果。
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onIncoming(final LivingIncomingDamageEvent event) {
        // The defenses read and write the container's new damage, so each one builds on the one
        // before it: with all three, 20 damage is halved to 10, capped to 4, then multiplied by
        // 0.8 to 3.2. The cap comes before Chaos Shield, so a capped hit ends below 4.
        LivingEntity target = event.getEntity();
        
        // 玄武戒指: 减伤50%
        if (hasCurio(target, ModItems.XUANWU_RING.get())) {
            DamageContainer container = event.getContainer();
            float originalDamage = container.getNewDamage();
            float reducedDamage = originalDamage * 0.5f;
            container.setNewDamage(reducedDamage);
            // The event amount is the container's new damage, so it is set to the same one result;
            // later handlers reading getAmount, such as the thorns reflection, see the reduced value.
            event.setAmount(reducedDamage);
        }
        
        // 九州项链: 单次受到的伤害上限为4点
        if (hasCurio(target, ModItems.JIUZHOU_NECKLACE.get())) {
            DamageContainer container = event.getContainer();
            float newDamage = container.getNewDamage();
            // The cap only lowers damage; hits already at or below 4 after the Xuanwu halving pass
            // through unchanged.
            if (newDamage > 4.0f) {
                container.setNewDamage(4.0f);
                event.setAmount(4.0f);
            }
        }
        // 混沌护盾: 减伤20%
        if (hasCurio(target, ModItems.CHAOS_SHIELD.get())) {
            DamageContainer container = event.getContainer();
            float originalDamage = container.getNewDamage();
            float reducedDamage = originalDamage * 0.8f; // 减少20%伤害
            container.setNewDamage(reducedDamage);
            event.setAmount(reducedDamage);
            MythicalAccessories.LOGGER.info("🛡️ Chaos Shield reduced damage from {} to {}", originalDamage, reducedDamage);
        }
        
        // 青龙戒指: 20%几率完全闪避攻击 (无冷却)
        if (hasCurio(target, ModItems.QINGLONG_RING.get())) {
            RandomSource rng = target.getRandom();
            // nextFloat is in [0, 1), so this is a 20% chance. The early return also skips every
            // attacker effect below, so a dodged hit gets no debuffs, no skull damage and no
            // proc-tick stamp. Handlers that do not receive canceled events, such as
            // onLivingAttacked, are not called for it.
            if (rng.nextFloat() < 0.2f) {
                event.setCanceled(true);
                return;
            }
        }
        
        // ========================================
        // 攻击类效果
        // ========================================
        
        Entity srcEntity = event.getSource().getEntity();
        // getEntity is the causing entity, so a projectile's shooter counts as the attacker. Hits
        // with no source entity, or a non-living one, get no attacker effects.
        if (!(srcEntity instanceof final LivingEntity attacker)) {
            return;
        }
        
        // 只在服务器端执行
        if (attacker.level().isClientSide()) {
            return;
        }
        
        long tick = attacker.level().getGameTime();
        CompoundTag attackerTag = attacker.getPersistentData();
        
        // 防止同一tick内重复计算
        if (attackerTag.getLong(MA_PROC_KEY) == tick) {
            return;
        }
        // The stamp is written before any bonus is worked out, so the skull's nested hurt call
        // below, whose source is this attacker in this same tick, returns here and is not
        // multiplied.
        attackerTag.putLong(MA_PROC_KEY, tick);
        
        // This value already includes the target's reductions from above, so the multipliers apply
        // to the reduced damage.
        DamageContainer container = event.getContainer();
        float damage = container.getNewDamage();
        
        // 青龙戒指: 伤害提高至1.5倍
        if (hasCurio(attacker, ModItems.QINGLONG_RING.get())) {
            // The multipliers compound: 10 damage becomes 15 with Qinglong, then 22.5 if Baihu's
            // roll also succeeds.
            damage *= 1.5f;
        }
        
        // 白虎戒指: 50%几率造成1.5倍伤害
        if (hasCurio(attacker, ModItems.BAIHU_RING.get())) {
            RandomSource rng = attacker.getRandom();
            // This roll is separate from the target's dodge roll, which uses the target's random
            // source.
            if (rng.nextFloat() < 0.5f) {
                damage *= 1.5f;
            }
        }
        
        // 诅咒之眼: 攻击时3个debuff，持续5秒
        if (hasCurio(attacker, ModItems.CURSED_EYE.get()) && target.level() instanceof ServerLevel serverLevel) {
            // 凋零I
            target.addEffect(new MobEffectInstance(MobEffects.WITHER, 100, 0, false, true, true));
            // 缓慢I
            target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 0, false, true, true));
            // 中毒I
            target.addEffect(new MobEffectInstance(MobEffects.POISON, 100, 0, false, true, true));
            // Each debuff above lasts 100 ticks (five seconds) at amplifier 0, which is level I.
            // They are applied whatever the final damage, even zero.
            MythicalAccessories.LOGGER.info("✅ Cursed Eye applied debuffs to {}", target.getName().getString());
        }
        // 轮回骷颅: 额外造成10%最大生命值伤害
        if (hasCurio(attacker, ModItems.ANNIHILATION_SKULL.get()) && damage > 0 && target.isAlive()) {
            // 防止递归触发：如果原始伤害源已经是湮灭伤害，就不再触发
            if (!event.getSource().is(ModDamageTypes.ANNIHILATION) && 
                target.level() instanceof ServerLevel serverLevel) {
                
                // Based on the target's maximum health, not its current health: a 20-health target
                // takes 2, and a 2000-health target would take 200, which is capped to 100.
                float annihilationDamage = (float) (target.getMaxHealth() * 0.1);
                annihilationDamage = Math.min(annihilationDamage, 100.0f); // 上限100点

                if (annihilationDamage > 0) {
                    // 直接施加湮灭伤害，不会递归因为伤害类型不同
                    // The hit in progress has not yet started the target's hurt cooldown, so the
                    // cooldown this hurt starts is undone and the hit still lands in full.
                    int invulnerableTime = target.invulnerableTime;
                    // The attacker is both the direct and the causing entity. The nested damage
                    // event still passes through the target's own defenses above, and the
                    // ANNIHILATION check keeps it from firing the skull again.
                    boolean success = target.hurt(ModDamageSources.annihilation(serverLevel, attacker, attacker), annihilationDamage);
                    target.invulnerableTime = invulnerableTime;
                    // hurt returns false when the damage does not land, for example when the
                    // target's Qinglong dodge cancels the nested event.
                    if (success) {
                        MythicalAccessories.LOGGER.info("✅ Annihilation Skull applied {} damage to {} from {}", 
                            annihilationDamage, target.getName().getString(), attacker.getName().getString());
                    } else {
                        MythicalAccessories.LOGGER.warn("❌ Annihilation Skull failed to apply damage to {}", target.getName().getString());
                    }
                }
            }
        }
        
        // The attacker multipliers reach the hit only through this write. The skull damage was
        // dealt as a separate hit and is not added to this amount.
        container.setNewDamage(damage);
    }
    
    // ========================================
    // 防御反击效果
    // ========================================

    /**
     * 处理受击时的反击效果（例如荆棘项链反伤）。
     */
    @SubscribeEvent
    public static void onLivingAttacked(final LivingIncomingDamageEvent event) {
        // Default priority, so this runs after the highest-priority onIncoming on the same event
        // and sees its changes. A hit canceled by the Qinglong dodge never reaches it.
        LivingEntity target = event.getEntity();
        
        if (target.level().isClientSide()) {
            return;
        }
        
        // 荆棘项链 - 反弹伤害 (150%)
        if (hasCurio(target, ModItems.THORNS_NECKLACE.get()) && !event.getSource().is(ModDamageTypes.ANNIHILATION)) {
            Entity sourceEntity = event.getSource().getEntity();
            // Only living attackers are hit back, and a server level is needed to build the damage
            // source.
            if (sourceEntity instanceof LivingEntity attacker && target.level() instanceof ServerLevel serverLevel) {
                // For example, 4 damage at this point reflects 6; with Xuanwu, Jiuzhou and Chaos
                // Shield together, a large hit reflects 3.2 × 1.5 = 4.8.
                float reflectDamage = event.getAmount() * 1.5f; // 反弹150%伤害
                // The reflected damage is annihilation-typed, with the wearer as its source, and
                // annihilation damage is not reflected, so a reflection never bounces back.
                boolean success = attacker.hurt(ModDamageSources.annihilation(serverLevel, target, target), reflectDamage);
                // false when the reflected hit does not land, for example when the attacker's own
                // Qinglong dodge cancels it or the attacker is invulnerable.
                if (success) {
                    MythicalAccessories.LOGGER.info("✅ Thorns Necklace reflected {} damage to {}", reflectDamage, attacker.getName().getString());
                } else {
                    MythicalAccessories.LOGGER.warn("❌ Thorns Necklace failed to reflect damage to {}", attacker.getName().getString());
                }
            }
        }
    }
    
    // ========================================
    // 死亡/掉落/其他辅助效果
    // ========================================

    /**
     * 处理拥有濒死保护能力的玩家死亡事件，例如朱雀戒指提供的复活逻辑。
     */
    @SubscribeEvent
    public static void onLivingDeath(final LivingDeathEvent event) {
        // 朱雀戒指 - 濒死保护
        if (event.getEntity() instanceof Player player) {
            // Whether the protection may fire is decided by ZhuqueRing.canTriggerDeathProtection,
            // and triggerDeathProtection below records that it fired.
            if (hasCurio(player, ModItems.ZHUQUE_RING.get())) {
                if (ZhuqueRing.canTriggerDeathProtection(player)) {
                    
                    // 阻止死亡
                    event.setCanceled(true);
                    
                    // 设置生命值
                    // The event is canceled first, then health is set, otherwise the player would
                    // still die.
                    player.setHealth(player.getMaxHealth() * 0.5f);  // 恢复50%生命
                    
                    // 恢复饱食度并清除所有效果
                    player.getFoodData().setFoodLevel(20);
                    player.getFoodData().setSaturation(20.0f);
                    // Effects are cleared before the buffs below are added, so only those buffs
                    // are left; food and saturation are both set to 20.
                    player.removeAllEffects();
                    
                    // 播放图腾音效
                    // Passing null as the player to playSound lets everyone nearby hear it,
                    // including the saved player.
                    player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                            SoundEvents.TOTEM_USE, SoundSource.PLAYERS, 1.0f, 1.0f);
                    
                    // 发送粒子效果
                    if (player.level() instanceof ServerLevel serverLevel) {
                        // 30 totem particles half a block above the feet, spread 0.5 on each axis
                        // with speed 0.2.
                        serverLevel.sendParticles(ParticleTypes.TOTEM_OF_UNDYING,
                                player.getX(), player.getY() + 0.5, player.getZ(),
                                30, 0.5, 0.5, 0.5, 0.2);
                    }
                    
                    // 记录朱雀戒指保护已触发
                    ZhuqueRing.triggerDeathProtection(player);
                    
                    // 给予玩家短期增益
                    player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 100, 1)); // 再生II，5秒
                    // Regeneration runs 100 ticks at amplifier 1 (level II); resistance and fire
                    // resistance run 200 ticks (ten seconds) at level I.
                    player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 200, 0)); // 抗性I，10秒
                    player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 200, 0)); // 防火，10秒
                    
                    // 发送消息给玩家
                    player.displayClientMessage(Component.literal("朱雀戒激活！")
                            .withStyle(ChatFormatting.RED), true);
                    
                    MythicalAccessories.LOGGER.info("🔥 ZhuqueRing saved {} from death, restored 50% health and applied temporary buffs", 
                            player.getName().getString());
                }
            }
        }
    }
    
    /**
     * 生物掉落逻辑，女神祝福手镯会随机复制击杀目标的掉落物。
     */
    @SubscribeEvent
    public static void onLivingDrops(final LivingDropsEvent event) {
        // 女神祝福手镯 - 掉落物额外复制
        Entity sourceEntity = event.getSource().getEntity();
        // Only deaths credited to a player, directly or through that player's projectile, get
        // extra drops.
        if (sourceEntity instanceof Player player) {
            if (hasCurio(player, ModItems.GODDESS_BLESSING_BRACELET.get())) {
                // 每个原始掉落物两次50%几率复制，数量多于1时减半
                Collection<ItemEntity> drops = event.getDrops();
                // Iterating a snapshot keeps the added copies from being copied again and avoids
                // changing the collection while looping over it.
                ArrayList<ItemEntity> originalDrops = new ArrayList<>(drops);
                for (ItemEntity originalDrop : originalDrops) {
                    RandomSource random = player.getRandom();
                    for (int i = 0; i < 2; i++) {
                        if (random.nextFloat() < 0.5f) {
                            // Each original gets two 50% rolls, so 0 to 2 extras and one on
                            // average. An extra of a 5-item stack carries 5 / 2 = 2 items, a
                            // 2-item stack gives 1, and a single item stays 1.
                            ItemEntity extra = originalDrop.copy();
                            if (extra.getItem().getCount() > 1) {
                                extra.getItem().setCount(Math.max(1, extra.getItem().getCount() / 2));
                            }
                            drops.add(extra);
                        }
                    }
                }
            }
        }
    }

    
    // ========================================
    // 破坏类效果
    // ========================================

    @SubscribeEvent
    public static void onBreakSpeed(final PlayerEvent.BreakSpeed event) {
        Player player = event.getEntity();
        // Multiplies whatever speed earlier handlers set, so 2.0 becomes 2.2.
        if (hasCurio(player, ModItems.GODDESS_BLESSING_BRACELET.get())) {
            // 挖掘速度额外+10%
            event.setNewSpeed(event.getNewSpeed() * 1.1f);
        }
    }

    /**
     * The bonus goes by the nearest player within 8 blocks of the block's corner, whether or not
     * that player broke it.
     */
    @SubscribeEvent
    public static void onBlockDrops(final BlockDropsEvent event) {
        // 女神祝福手镯 - 8格内最近的玩家佩戴时，方块掉落物最多额外复制3次，每次33%概率
        Player player = event.getLevel().getNearestPlayer(
            event.getPos().getX(), event.getPos().getY(), event.getPos().getZ(), 8.0, false);
        if (player != null && hasCurio(player, ModItems.GODDESS_BLESSING_BRACELET.get())) {
            // Again a snapshot of the originals. Here extras keep the full stack count, unlike mob
            // drops: three 33% rolls give 0 to 3 extras, about one on average.
            ArrayList<ItemEntity> originalDrops = new ArrayList<>(event.getDrops());
            for (ItemEntity drop : originalDrops) {
                RandomSource random = player.getRandom();
                for (int i = 0; i < 3; i++) {
                    if (random.nextFloat() < 0.33f) {
                        ItemEntity extra = drop.copy();
                        event.getDrops().add(extra);
                    }
                }
            }
        }
    }
    
    // ========================================
    // 其他功能
    // ========================================

    @SubscribeEvent
    public static void onVillagerTrades(final VillagerTradesEvent event) {
        // 村民交易事件目前仅记录日志
        MythicalAccessories.LOGGER.info("📖 VillagerTradesEvent triggered - preparing Tao Te Ching discount logic");
    }
    
    /**
     * 每tick处理：自然项链饥饿恢复/药水清理、天带飞行、地带生命恢复。
     */
    @SubscribeEvent
    public static void onEntityTick(final EntityTickEvent.Pre event) {
        // Runs every server tick for each player, so every check below is repeated on each tick
        // while the item is worn.
        if (event.getEntity() instanceof Player player) {
            if (player.level().isClientSide()) return;

            // ========================================
            //  自然项链
            // ========================================
            
            if (hasCurio(player, ModItems.NATURAL_NECKLACE.get())) {
                // 每20tick恢复2饥饿和2饱和
                if (player.tickCount % 20 == 0) {
                    FoodData foodData = player.getFoodData();
                    int currentFood = foodData.getFoodLevel();
                    float currentSaturation = foodData.getSaturationLevel();
                    
                    // 恢复饥饿点数
                    if (currentFood < 20) {
                        foodData.setFoodLevel(Math.min(20, currentFood + 2));
                    }
                    
                    // 恢复饱和点数
                    if (currentSaturation < player.getFoodData().getFoodLevel()) {
                        // Saturation is compared against the food level after the increase and
                        // capped at it: food 10 and saturation 9 become food 12 and saturation 11.
                        foodData.setSaturation(Math.min(foodData.getFoodLevel(), currentSaturation + 2.0f));
                    }
                }
                
                // 清除负面效果 - 检查特定药水效果并移除
                if (player.hasEffect(MobEffects.WITHER)) {
                    player.removeEffect(MobEffects.WITHER);
                }
                if (player.hasEffect(MobEffects.POISON)) {
                    player.removeEffect(MobEffects.POISON);
                }
                if (player.hasEffect(MobEffects.CONFUSION)) {
                    player.removeEffect(MobEffects.CONFUSION);
                }
            }

            // ========================================
            //  天带
            // ========================================
            
            if (hasCurio(player, ModItems.TIAN_BELT.get())) {
                // Called on every server tick while the belt is worn, after the necklace handling;
                // the flight behaviour itself is defined in TianBelt.
                TianBelt.tickFlight(player);
            }

            // ========================================
            //  地带  
            // ========================================
            
            if (hasCurio(player, ModItems.DI_BELT.get())) {
                // Also called on every server tick while worn, so the actual rate of regeneration
                // is up to DiBelt.applyLifeRegeneration.
                DiBelt.applyLifeRegeneration(player);
            }
        }
    }
}
