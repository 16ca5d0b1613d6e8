// Stand-in of NeoForge's BlockDropsEvent: the item entities a broken block drops in a server level.
package net.neoforged.neoforge.event.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Holds no block state, block entity, breaker or tool, which NeoForge's event also carries.
 */
public class BlockDropsEvent extends Event implements ICancellableEvent {
    private final ServerLevel level;
    private final BlockPos pos;
    private final List<ItemEntity> drops;

    public BlockDropsEvent(ServerLevel level, BlockPos pos, List<ItemEntity> drops) {
        this.level = level;
        this.pos = pos;
        this.drops = drops;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public BlockPos getPos() {
        return pos;
    }

    public List<ItemEntity> getDrops() {
        return drops;
    }
}
