// Stand-in for the host (Minecraft 1.20.1 / Forge): a key into ModelData (compared by identity).
package net.minecraftforge.client.model.data;

public class ModelProperty<T> {
}
