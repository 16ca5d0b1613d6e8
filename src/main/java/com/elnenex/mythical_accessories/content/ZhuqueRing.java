/*
 * Curios ring that keeps its wearer from burning and tracks a cooldown, stored in the player's
 * persistent data, for a protection triggered from elsewhere. While the ring is worn, curioTick
 * grants hidden, endless fire resistance on the server and puts out fire; unequipping removes that
 * resistance. The static methods form the cooldown path. triggerDeathProtection stores the current
 * game tick and sends it to the client in a CooldownPayload. canTriggerDeathProtection and
 * getCooldownSeconds read that tick back under the same key. The tooltip adds a gold name line and
 * two gray description lines.
 */
package com.elnenex.mythical_accessories.content;

import com.elnenex.mythical_accessories.MythicalAccessories;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class ZhuqueRing extends Item implements ICurioItem {

    /**
     * Key of the game tick stored inside the MythicalAccessories compound of the player's
     * persistent data. The server write, the client handler and both readers all use this key.
     */
    private static final String LAST_PROTECTION_TIME = "ZhuqueRing_LastProtection";
    /**
     * Measured in game ticks: at 20 ticks per second, 6000 ticks is 300 seconds.
     */
    private static final long PROTECTION_COOLDOWN = 6000L; // 5分钟

    public ZhuqueRing() {
        super(new Properties().stacksTo(1));
        MythicalAccessories.LOGGER.info("✅ ZhuqueRing initialized with ICurioItem support");
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag flag) {
        // 第一行标题
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.zhuque_ring.name")
                .withStyle(ChatFormatting.GOLD));
        // 第二行描述
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.zhuque_ring.desc1")
                .withStyle(ChatFormatting.GRAY));
        // 第三行描述
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.zhuque_ring.desc2")
                .withStyle(ChatFormatting.GRAY));
        super.appendHoverText(stack, context, tooltipComponents, flag);
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        boolean can = true;
        MythicalAccessories.LOGGER.info("🔵 canEquip called for slot: {} - Result: {}",
                slotContext.identifier(), can);
        return can;
    }

    @Override
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        MythicalAccessories.LOGGER.info("🔵 canEquipFromUse called for slot: {}", slotContext.identifier());
        return true;
    }

    @Override
    public boolean canUnequip(SlotContext slotContext, ItemStack stack) {
        return true;
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        // There is no side check here, so whichever side Curios calls this on puts the fire out at
        // once.
        LivingEntity entity = slotContext.entity();
        MythicalAccessories.LOGGER.info("✅ ZhuqueRing EQUIPPED in slot: {} for {}",
                slotContext.identifier(), entity.getName().getString());

        // 装备时立即灭火
        entity.setRemainingFireTicks(0);
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        MythicalAccessories.LOGGER.info("❌ ZhuqueRing unequipped from slot: {}", slotContext.identifier());
        // The fire resistance given while worn has no end of its own, so it goes with the ring.
        LivingEntity entity = slotContext.entity();
        if (!entity.level().isClientSide()) {
            entity.removeEffect(MobEffects.FIRE_RESISTANCE);
        }
    }

    // 使用curioTick持续提供火焰抗性
    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        LivingEntity entity = slotContext.entity();

        // 每tick给火焰抗性效果
        if (!entity.level().isClientSide()) {
            // A duration of -1 makes the effect endless, and the flags mark it ambient and hide
            // its particles and icon. Only onUnequip ends it.
            entity.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, -1, 0, true, false, false));
        }

        // 如果正在燃烧，立即灭火
        if (entity.getRemainingFireTicks() > 0) {
            // Unlike the effect above, this step runs on both sides.
            entity.clearFire();
        }
    }

    // 静态方法：检查是否可以触发保护
    public static boolean canTriggerDeathProtection(Player player) {
        CompoundTag persistentData = player.getPersistentData();
        // getCompound gives an empty tag when the key is missing. A player with no record
        // therefore fails the contains check below and may trigger.
        CompoundTag mythicalAccessoriesData = persistentData.getCompound("MythicalAccessories");

        if (!mythicalAccessoriesData.contains(LAST_PROTECTION_TIME)) {
            return true;
        }

        long lastProtection = mythicalAccessoriesData.getLong(LAST_PROTECTION_TIME);
        long currentTime = player.level().getGameTime();
        // Example: a last tick of 1000 and a current tick of 7000 give 6000 elapsed, so the
        // protection is ready exactly at the cooldown. At tick 6999 it is not.
        return (currentTime - lastProtection) >= PROTECTION_COOLDOWN;
    }

    // 静态方法：触发保护并记录时间
    public static void triggerDeathProtection(Player player) {
        long tick = player.level().getGameTime();
        // The tick is stored before the packet is sent, so the server's own check sees the
        // cooldown at once.
        recordLastProtection(player, tick);
        // The client has its own player object, so the tick is handed to it for the cooldown
        // overlay.
        if (player instanceof ServerPlayer serverPlayer) {
            PacketDistributor.sendToPlayer(serverPlayer, new CooldownPayload(tick));
        }

        MythicalAccessories.LOGGER.info("🔥 ZhuqueRing death protection triggered for {}", player.getName().getString());
    }

    private static void recordLastProtection(Player player, long tick) {
        CompoundTag persistentData = player.getPersistentData();
        CompoundTag mythicalAccessoriesData = persistentData.getCompound("MythicalAccessories");

        mythicalAccessoriesData.putLong(LAST_PROTECTION_TIME, tick);
        // The compound is put back because getCompound returns a new, detached tag when the key
        // did not exist yet. Without this step the first record would be lost.
        persistentData.put("MythicalAccessories", mythicalAccessoriesData);
    }

    /**
     * Registered on the mod bus: the client writes the received tick into its own player's
     * persistent data, where getCooldownSeconds reads it.
     */
    public static void registerPayload(RegisterPayloadHandlersEvent event) {
        // The client handler reuses recordLastProtection, so the received tick lands under the
        // same key that getCooldownSeconds reads on the client.
        event.registrar("1").playToClient(CooldownPayload.TYPE, CooldownPayload.STREAM_CODEC,
                (payload, context) -> recordLastProtection(context.player(), payload.tick()));
    }

    /**
     * The game tick of the last death protection, sent from the server to the saved player.
     */
    public record CooldownPayload(long tick) implements CustomPacketPayload {
        public static final Type<CooldownPayload> TYPE = new Type<>(MythicalAccessories.loc("zhuque_cooldown"));
        /**
         * The tick is written from the record's accessor as a variable-length long and read back
         * through the record constructor.
         */
        public static final StreamCodec<ByteBuf, CooldownPayload> STREAM_CODEC =
                StreamCodec.composite(ByteBufCodecs.VAR_LONG, CooldownPayload::tick, CooldownPayload::new);

        @Override
        public Type<CooldownPayload> type() {
            return TYPE;
        }
    }

    // 静态方法：获取冷却时间
    public static int getCooldownSeconds(Player player) {
        CompoundTag persistentData = player.getPersistentData();
        CompoundTag mythicalAccessoriesData = persistentData.getCompound("MythicalAccessories");

        if (!mythicalAccessoriesData.contains(LAST_PROTECTION_TIME)) {
            return 0;
        }

        long lastProtection = mythicalAccessoriesData.getLong(LAST_PROTECTION_TIME);
        long currentTime = player.level().getGameTime();
        long elapsed = currentTime - lastProtection;

        if (elapsed >= PROTECTION_COOLDOWN) {
            return 0;
        }

        // Integer division rounds down. An elapsed time of 1000 leaves 5000 ticks, or 250 seconds,
        // and the last 19 ticks before the end show 0.
        return (int) ((PROTECTION_COOLDOWN - elapsed) / 20L);
    }
}
