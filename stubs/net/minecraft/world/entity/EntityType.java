// Stand-in of Minecraft's EntityType: only named here as the type of the entity-type register's entries.
package net.minecraft.world.entity;

public class EntityType<T extends Entity> {
}
