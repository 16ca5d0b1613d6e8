/*
 * Declares the mod's items and its one creative tab through two deferred registers, which register
 * attaches to the mod event bus. Each item field is a holder that pairs a registry path with a
 * constructor reference, so the register creates the item instance during registration rather than
 * when this class loads. The tab's icon and contents are lambdas that read those holders. They are
 * resolved only when the game builds the tab, after the items exist.
 */
package com.elnenex.mythical_accessories.init;

import com.elnenex.mythical_accessories.MythicalAccessories;
import com.elnenex.mythical_accessories.content.AnnihilationSkull;
import com.elnenex.mythical_accessories.content.BaihuRing;
import com.elnenex.mythical_accessories.content.BloodyHandBracelet;
import com.elnenex.mythical_accessories.content.ButianStone;
import com.elnenex.mythical_accessories.content.ChaosShield;
import com.elnenex.mythical_accessories.content.CursedEye;
import com.elnenex.mythical_accessories.content.DiBelt;
import com.elnenex.mythical_accessories.content.GoddessBlessingBracelet;
import com.elnenex.mythical_accessories.content.HuangBelt;
import com.elnenex.mythical_accessories.content.JiuzhouNecklace;
import com.elnenex.mythical_accessories.content.KirinArm;
import com.elnenex.mythical_accessories.content.LootTicket;
import com.elnenex.mythical_accessories.content.LuckyCoin;
import com.elnenex.mythical_accessories.content.MageAuspice;
import com.elnenex.mythical_accessories.content.NaturalNecklace;
import com.elnenex.mythical_accessories.content.QinglongRing;
import com.elnenex.mythical_accessories.content.SwordPathGauntlets;
import com.elnenex.mythical_accessories.content.TaoTeChing;
import com.elnenex.mythical_accessories.content.ThornsNecklace;
import com.elnenex.mythical_accessories.content.TianBelt;
import com.elnenex.mythical_accessories.content.WarriorAuspice;
import com.elnenex.mythical_accessories.content.WushuangNecklace;
import com.elnenex.mythical_accessories.content.XuanBelt;
import com.elnenex.mythical_accessories.content.XuanwuRing;
import com.elnenex.mythical_accessories.content.ZhuqueRing;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {

    /**
     * Registers every item under the mod id's namespace.
     */
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems(MythicalAccessories.MODID);

    /**
     * This is a separate register for creative tabs in the same namespace, so the tab registered
     * below gets the id mod id plus mythical_tab.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MythicalAccessories.MODID);

    /**
     * The register calls the constructor reference, not this line. Until registration has run, the
     * holder has no item behind it, so get() should only be called from code that runs after it.
     */
    public static final DeferredHolder<Item, ZhuqueRing> ZHUQUE_RING =
            ITEMS.register("zhuque_ring", ZhuqueRing::new);
    public static final DeferredHolder<Item, BaihuRing> BAIHU_RING =
            ITEMS.register("baihu_ring", BaihuRing::new);
    public static final DeferredHolder<Item, XuanwuRing> XUANWU_RING =
            ITEMS.register("xuanwu_ring", XuanwuRing::new);
    public static final DeferredHolder<Item, QinglongRing> QINGLONG_RING =
            ITEMS.register("qinglong_ring", QinglongRing::new);
    public static final DeferredHolder<Item, CursedEye> CURSED_EYE =
            ITEMS.register("cursed_eye", CursedEye::new);
    public static final DeferredHolder<Item, AnnihilationSkull> ANNIHILATION_SKULL =
            ITEMS.register("annihilation_skull", AnnihilationSkull::new);
    public static final DeferredHolder<Item, WarriorAuspice> WARRIOR_AUSPICE =
            ITEMS.register("warrior_auspice", WarriorAuspice::new);
    public static final DeferredHolder<Item, MageAuspice> MAGE_AUSPICE =
            ITEMS.register("mage_auspice", MageAuspice::new);
    public static final DeferredHolder<Item, KirinArm> KIRIN_ARM =
            ITEMS.register("kirin_arm", KirinArm::new);
    public static final DeferredHolder<Item, SwordPathGauntlets> SWORD_PATH_GAUNTLETS =
            ITEMS.register("sword_path_gauntlets", SwordPathGauntlets::new);
    public static final DeferredHolder<Item, JiuzhouNecklace> JIUZHOU_NECKLACE =
            ITEMS.register("jiuzhou_necklace", JiuzhouNecklace::new);
    public static final DeferredHolder<Item, NaturalNecklace> NATURAL_NECKLACE =
            ITEMS.register("natural_necklace", NaturalNecklace::new);
    public static final DeferredHolder<Item, ThornsNecklace> THORNS_NECKLACE =
            ITEMS.register("thorns_necklace", ThornsNecklace::new);
    public static final DeferredHolder<Item, WushuangNecklace> WUSHUANG_NECKLACE =
            ITEMS.register("wushuang_necklace", WushuangNecklace::new);
    public static final DeferredHolder<Item, LootTicket> LOOT_TICKET =
            ITEMS.register("loot_ticket", LootTicket::new);
    public static final DeferredHolder<Item, GoddessBlessingBracelet> GODDESS_BLESSING_BRACELET =
            ITEMS.register("goddess_blessing_bracelet", GoddessBlessingBracelet::new);
    public static final DeferredHolder<Item, BloodyHandBracelet> BLOODY_HAND_BRACELET =
            ITEMS.register("bloody_hand_bracelet", BloodyHandBracelet::new);
    public static final DeferredHolder<Item, ButianStone> BUTIAN_STONE =
            ITEMS.register("butian_stone", ButianStone::new);
    public static final DeferredHolder<Item, ChaosShield> CHAOS_SHIELD =
            ITEMS.register("chaos_shield", ChaosShield::new);
    /**
     * The registry path here is taote_ching, which does not match the field name word for word.
     * Anything keyed on the item id, such as models or translations, must use this path.
     */
    public static final DeferredHolder<Item, TaoTeChing> TAO_TE_CHING =
            ITEMS.register("taote_ching", TaoTeChing::new);
    public static final DeferredHolder<Item, LuckyCoin> LUCKY_COIN =
            ITEMS.register("lucky_coin", LuckyCoin::new);
    /**
     * These four belts register under the one-word paths tian, di, xuan and huang, with no belt
     * suffix. Their item ids are therefore the mod id plus that word, for example mod id plus
     * tian.
     */
    public static final DeferredHolder<Item, TianBelt> TIAN_BELT =
            ITEMS.register("tian", TianBelt::new);
    public static final DeferredHolder<Item, DiBelt> DI_BELT =
            ITEMS.register("di", DiBelt::new);
    public static final DeferredHolder<Item, XuanBelt> XUAN_BELT =
            ITEMS.register("xuan", XuanBelt::new);
    public static final DeferredHolder<Item, HuangBelt> HUANG_BELT =
            ITEMS.register("huang", HuangBelt::new);

    // === 使用 lambda 延迟 getDefaultInstance() ===
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MYTHICAL_TAB =
            CREATIVE_MODE_TABS.register("mythical_tab", () -> CreativeModeTab.builder()
                    .title(Component.literal("Mythical Accessories"))
                    .withTabsBefore(CreativeModeTabs.COMBAT)
                    .icon(() -> ZHUQUE_RING.get().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        // The order of these accept calls is the order items appear in the tab.
                        // The loot ticket comes first even though it is registered after the
                        // necklaces. A newly registered item shows in this tab only if it is also
                        // added to this list.
                        output.accept(LOOT_TICKET.get());
                        output.accept(ZHUQUE_RING.get());
                        output.accept(BAIHU_RING.get());
                        output.accept(XUANWU_RING.get());
                        output.accept(QINGLONG_RING.get());
                        output.accept(CURSED_EYE.get());
                        output.accept(ANNIHILATION_SKULL.get());
                        output.accept(WARRIOR_AUSPICE.get());
                        output.accept(MAGE_AUSPICE.get());
                        output.accept(KIRIN_ARM.get());
                        output.accept(SWORD_PATH_GAUNTLETS.get());
                        output.accept(JIUZHOU_NECKLACE.get());
                        output.accept(NATURAL_NECKLACE.get());
                        output.accept(THORNS_NECKLACE.get());
                        output.accept(WUSHUANG_NECKLACE.get());
                        output.accept(GODDESS_BLESSING_BRACELET.get());
                        output.accept(BLOODY_HAND_BRACELET.get());
                        output.accept(BUTIAN_STONE.get());
                        output.accept(CHAOS_SHIELD.get());
                        output.accept(TAO_TE_CHING.get());
                        output.accept(LUCKY_COIN.get());
                        output.accept(TIAN_BELT.get());
                        output.accept(DI_BELT.get());
                        output.accept(XUAN_BELT.get());
                        output.accept(HUANG_BELT.get());
                    })
                    .build());
    /**
     * Both registers must be given the mod event bus during mod setup. Without that, none of the
     * holders above are ever filled and the tab is never added. Items are attached before tabs.
     */
    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
    }
}
