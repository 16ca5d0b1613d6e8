// Stand-in of Apothic Attributes' ALObjects: its combat attributes with their defaults; the combat maths that reads them is not rebuilt.
package dev.shadowsoffire.apothic_attributes.api;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;

public final class ALObjects {
    public static final class Attributes {
        public static final Holder<Attribute> CRIT_CHANCE = Holder.direct(new Attribute(0.05));
        public static final Holder<Attribute> CRIT_DAMAGE = Holder.direct(new Attribute(1.5));
        public static final Holder<Attribute> DODGE_CHANCE = Holder.direct(new Attribute(0.0));
        public static final Holder<Attribute> ARMOR_SHRED = Holder.direct(new Attribute(0.0));
        public static final Holder<Attribute> LIFE_STEAL = Holder.direct(new Attribute(0.0));
    }
}
