// Stand-in for the host (Minecraft 1.20.1 / Forge): registers key mappings with the client (mod bus).
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    public void register(KeyMapping key) { Minecraft.m_91087_().keyMappings.add(key); }
}
