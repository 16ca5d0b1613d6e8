package com.elnenex.mythical_accessories.event;

import com.elnenex.mythical_accessories.MythicalAccessories;
import com.elnenex.mythical_accessories.content.XuanwuRing;

import java.util.Optional;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/**
 * 玄武戒指伤害处理器
 * 当装备戒指时减少50%受到的伤害
 * Not subscribed: MythicalRingCombatEvents.onIncoming applies this ring's 50% to every living
 * wearer, in the documented order, and a second handler would halve the damage again.
 */
public class XuanwuRingDamageHandler {
    
    /**
     * 处理生物受伤事件，减少装备玄武戒指玩家受到的伤害
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingIncomingDamageEvent event) {
        // 只处理玩家实体
        if (!(event.getEntity() instanceof Player player)) {
            // Only players are affected; other living entities keep full damage.
            return;
        }
        
        // 只在服务器端处理
        if (player.level().isClientSide()) {
            // Damage is only reduced on the server, so the amount is never halved on the client.
            return;
        }
        
        // 检查玩家是否装备了玄武戒指
        Optional<ICuriosItemHandler> curiosInventory = CuriosApi.getCuriosInventory(player);
        // An entity without a Curios inventory is treated as having no ring.
        if (curiosInventory.isPresent()) {
            boolean hasXuanwuRing = curiosInventory.get()
                .findFirstCurio(stack -> stack.getItem() instanceof XuanwuRing)
                .isPresent();
            
            // The ring is matched by item class, so any XuanwuRing subclass also counts.
            if (hasXuanwuRing) {
                // 获取原始伤害
                float originalDamage = event.getAmount();
                // 减少50%伤害
                float reducedDamage = originalDamage * 0.5f;
                // 设置新的伤害值
                event.setAmount(reducedDamage);
                
                // Logged at debug level because this runs on every hit a ring wearer takes.
                MythicalAccessories.LOGGER.debug("XuanwuRing reduced damage from {} to {}", originalDamage, reducedDamage);
            }
        }
    }
}
