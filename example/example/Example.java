// The example host: loads the mod with the stand-in of stubs/ for the client dist, makes a server level and a
// player, and prints what the mod registered, its creative tab's entries and a few of its jobs.
package example;

import com.elnenex.mythical_accessories.MythicalAccessories;
import com.elnenex.mythical_accessories.init.ModItems;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class Example {
    public static void main(String[] args) throws Exception {
        // Loading comes first because the registry lookup and the ModItems holders below read what
        // the mod registered during this call.
        ModLoader.load(Dist.CLIENT);
        // Keeps only ids in the mod's own namespace, so other items in the same registry stay out
        // of the count.
        List<ResourceLocation> ids = Registry.of(Registries.ITEM.location()).keySet().stream()
                .filter(id -> id.getNamespace().equals(MythicalAccessories.MODID)).toList();
        System.out.println("Registered " + ids.size() + " items: " + ids);
        CreativeModeTab tab = ModItems.MYTHICAL_TAB.get();
        // The tab's display list is filled only by buildContents, so this call must come before
        // getDisplayItems is read.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        System.out.println("Creative tab \"" + tab.getDisplayName().getString() + "\", " + tab.getDisplayItems().size() + " entries:");
        tab.getDisplayItems().forEach(stack -> System.out.println("  " + stack.getDisplayName().getString()));

        ServerLevel level = new ServerLevel();
        // The level starts at tick 100, as the tests' levels do, so the tick-keyed accessory rules
        // see a time past 0.
        level.setGameTime(100);
        ServerPlayer player = new ServerPlayer(level, "Steve");
        ICuriosItemHandler curios = CuriosApi.getCuriosInventory(player).orElseThrow();
        // The tests expect the Mage Auspice to raise max health from 20 to 30 while worn, so 30
        // should be printed.
        curios.equip("charm", 0, new ItemStack(ModItems.MAGE_AUSPICE.get()));
        System.out.println("Wearing the Mage Auspice: max health " + player.getMaxHealth());
        curios.equip("ring", 0, new ItemStack(ModItems.XUANWU_RING.get()));
        // Health can be set to 30 only because the Mage Auspice raised the maximum; without it the
        // value would be held at 20.
        player.setHealth(30);
        LivingEntity zombie = new LivingEntity(level, "minecraft:zombie", "Zombie");
        // The Xuanwu ring halves the zombie's 20 damage to 10, so the printout should read 30 ->
        // 20.
        player.hurt(new DamageSource(Holder.direct(new DamageType("mob", "never", 0.1f)), zombie, zombie), 20);
        System.out.println("Wearing the Xuanwu ring too, hit for 20 by a zombie: health 30 -> " + player.getHealth());

        // The three tickets go into the first hotbar slot, which is the main-hand slot the use
        // call below reads.
        player.getInventory().items.set(0, new ItemStack(ModItems.LOOT_TICKET.get(), 3));
        ModItems.LOOT_TICKET.get().use(level, player, InteractionHand.MAIN_HAND);
        // One ticket is spent on the server, so 2 should be left, and lastMessage holds the reward
        // line the ticket sent.
        System.out.println("Used a loot ticket: " + player.lastMessage.getString() + ", tickets left " + player.getInventory().items.get(0).getCount());
    }
}
