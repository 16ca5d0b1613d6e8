// Stand-in of Curios's SlotContext: the slot a curio is worn in and its living wearer.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * No cosmetic() or visible() accessors here, unlike Curios's record.
 */
public final class SlotContext {
    private final String identifier;
    private final LivingEntity entity;
    private final int index;

    /** Every slot here is shown and none is cosmetic, so cosmetic and visible are not kept. */
    public SlotContext(String identifier, LivingEntity entity, int index, boolean cosmetic, boolean visible) {
        this.identifier = identifier;
        this.entity = entity;
        this.index = index;
    }

    public String identifier() {
        return identifier;
    }

    public int index() {
        return index;
    }

    /**
     * The wearer, always a LivingEntity. Typed by its use so that the mod's Java 21 test
     * `entity() instanceof LivingEntity living` also compiles on Java 17.
     */
    @SuppressWarnings("unchecked")
    public <E extends Entity> E entity() {
        return (E) entity;
    }
}
