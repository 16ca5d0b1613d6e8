// Stand-in of Minecraft's Player: abilities, game mode, food, inventory and hands, drops, and the last
// action-bar or chat message, which the host can read. A player joins its level's players.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final Inventory inventory = new Inventory();
    private GameType gameMode = GameType.SURVIVAL;
    public Component lastMessage;

    public Player(Level level, String name) {
        super(level, "minecraft:player", name);
        level.players().add(this);
    }

    public Abilities getAbilities() {
        return abilities;
    }

    /** Would send the abilities to the client; no client connection exists here. */
    public void onUpdateAbilities() {}

    public void setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
        abilities.mayfly = gameMode == GameType.CREATIVE || gameMode == GameType.SPECTATOR;
    }

    public boolean isCreative() {
        return gameMode == GameType.CREATIVE;
    }

    public boolean isSpectator() {
        return gameMode == GameType.SPECTATOR;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand;
    }

    /**
     * The thrower flag is ignored and an empty stack still drops; the game returns null for it.
     */
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        ItemEntity dropped = new ItemEntity(level(), getX(), getY(), getZ(), stack);
        level().addFreshEntity(dropped);
        return dropped;
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        lastMessage = message;
    }
}
