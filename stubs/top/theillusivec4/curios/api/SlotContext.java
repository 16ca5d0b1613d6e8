// Stand-in of Curios's SlotContext: the slot a curio is worn in and its living wearer.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class SlotContext {
    private final String identifier;
    private final LivingEntity entity;

    /** Every slot here is the only one of its kind and shown, so index, cosmetic and visible are not kept. */
    public SlotContext(String identifier, LivingEntity entity, int index, boolean cosmetic, boolean visible) {
        this.identifier = identifier;
        this.entity = entity;
    }

    public String identifier() {
        return identifier;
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
