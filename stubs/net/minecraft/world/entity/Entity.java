// Stand-in of Minecraft's Entity: its level, type id, name, position, fire, persistent data, tick count, hurt
// cooldown and a seedable random.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class Entity {
    private final Level level;
    private final String typeId;
    private final String name;
    private final CompoundTag persistentData = new CompoundTag();
    private final RandomSource random = new RandomSource();
    private double x;
    private double y;
    private double z;
    private int remainingFireTicks;
    public int tickCount;
    public int invulnerableTime;

    public Entity(Level level, String typeId, String name) {
        this.level = level;
        this.typeId = typeId;
        this.name = name;
    }

    public Level level() {
        return level;
    }

    public String getTypeId() {
        return typeId;
    }

    public Component getName() {
        return Component.literal(name);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    public void setRemainingFireTicks(int ticks) {
        remainingFireTicks = ticks;
    }

    public void clearFire() {
        setRemainingFireTicks(0);
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public RandomSource getRandom() {
        return random;
    }

    public void tick() {
        tickCount++;
        if (invulnerableTime > 0) {
            invulnerableTime--;
        }
        // Only Pre is posted, and only after the counters change, whereas NeoForge posts Pre
        // before the tick and EntityTickEvent.Post after it.
        NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(this));
    }
}
