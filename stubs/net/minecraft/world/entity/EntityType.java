// Stand-in for the host (Minecraft 1.20.1 / Forge): an entity type, compared by identity.
package net.minecraft.world.entity;

public class EntityType<T extends Entity> {
    public static final EntityType<Entity> f_20532_ = new EntityType<>("minecraft:ocelot");
    private final String name;

    public EntityType(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
