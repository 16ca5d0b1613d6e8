/*
 * Implements a consumable ticket that gives the player one randomly chosen accessory from this
 * mod's item registry. The use method runs the draw only on the logical server. getRandomLoot
 * keeps every registered entry that implements ICurioItem and is not blacklisted, then picks one
 * uniformly. The reward goes into the inventory or is dropped if that fails, and one ticket is
 * spent unless the player is in creative mode. An action-bar message reports the reward or the
 * failure.
 */
package com.elnenex.mythical_accessories.content;

import com.elnenex.mythical_accessories.MythicalAccessories;
import com.elnenex.mythical_accessories.init.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.registries.DeferredHolder;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class LootTicket extends Item {

    /**
     * Shared by every draw.
     */
    private static final Random RANDOM = new Random();

    /**
     * IDs listed here are skipped during the draw even when their item implements ICurioItem.
     */
    private static final List<ResourceLocation> BLACKLIST = List.of(
            MythicalAccessories.loc("loot_ticket")
    );

    public LootTicket() {
        // Tickets stack to 16.
        super(new Properties().stacksTo(16));
        MythicalAccessories.LOGGER.info("✅ LootTicket initialized");
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // The client only answers CONSUME with the held stack, so the draw, the reward and the
        // ticket cost happen once, on the server.
        if (level.isClientSide) {
            return new InteractionResultHolder<>(InteractionResult.CONSUME, player.getItemInHand(hand));
        }

        ItemStack stack = player.getItemInHand(hand);
        ItemStack reward = getRandomLoot(player);

        if (!reward.isEmpty()) {
            // add may change the stack it is given, so a copy goes in and reward stays whole for
            // the message and log. If add returns false, a second copy is dropped instead.
            if (!player.getInventory().add(reward.copy())) {
                player.drop(reward.copy(), false);
            }
            if (!player.isCreative()) {
                // This is only reached when there is a reward, so a failed draw never spends a
                // ticket.
                stack.shrink(1);
            }
            player.displayClientMessage(
                    Component.literal("你获得了: ").append(reward.getDisplayName()).withStyle(ChatFormatting.GOLD), true);
            MythicalAccessories.LOGGER.info("{} 使用抽奖券获得了 {}", player.getName().getString(), reward.getDisplayName().getString());
        } else {
            player.displayClientMessage(
                    Component.literal("抽奖失败，没有可获得的物品").withStyle(ChatFormatting.RED), true);
        }

        // On the server SUCCESS is returned whether or not a reward was found.
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
    }

    /**
     * Rebuilds the candidate list on every call, so newly registered accessories are included with
     * no further change here.
     */
    private ItemStack getRandomLoot(Player player) {
        List<ItemStack> eligibleItems = new ArrayList<>();

        for (DeferredHolder<Item, ? extends Item> holder : ModItems.ITEMS.getEntries()) {
            Item item = holder.get();
            ResourceLocation itemId = holder.getId();

            if (BLACKLIST.contains(itemId)) continue;
            if (!(item instanceof ICurioItem)) continue;

            eligibleItems.add(new ItemStack(item));
        }

        // An empty result makes use show the red failure message.
        if (eligibleItems.isEmpty()) return ItemStack.EMPTY;

        // nextInt(n) returns 0 to n-1, so with 8 candidates each has a 1 in 8 chance.
        int randomIndex = RANDOM.nextInt(eligibleItems.size());
        return eligibleItems.get(randomIndex);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("item.mythicalaccessories.loot_ticket.desc")
                .withStyle(ChatFormatting.GRAY));
        super.appendHoverText(stack, context, tooltip, flag);
    }
}
