// Stand-in of Minecraft's Level: its side, the game time the host advances, its players and the entities added to it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Level {
    public final boolean isClientSide;
    private final List<Player> players = new ArrayList<>();
    private final List<Entity> entities = new ArrayList<>();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private long gameTime;

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public long getGameTime() {
        return gameTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public List<Player> players() {
        return players;
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    /** Would play a sound to the clients near it; no client hears it here. */
    public void playSound(Player except, double x, double y, double z, SoundEvents sound, SoundSource source, float volume, float pitch) {}

    /** The nearest player within distance of the point; creative players count only when creativeToo is set. */
    public Player getNearestPlayer(double x, double y, double z, double distance, boolean creativeToo) {
        Player nearest = null;
        // Minecraft treats a negative distance as no limit and always skips spectators. Here a
        // negative distance is squared into a limit, and spectators are not skipped.
        double best = distance * distance;
        for (Player player : players) {
            double dx = player.getX() - x;
            double dy = player.getY() - y;
            double dz = player.getZ() - z;
            double squared = dx * dx + dy * dy + dz * dz;
            if ((creativeToo || !player.isCreative()) && squared <= best) {
                nearest = player;
                best = squared;
            }
        }
        return nearest;
    }
}
