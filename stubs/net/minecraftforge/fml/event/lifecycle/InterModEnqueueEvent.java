// Stand-in for the host (Minecraft 1.20.1 / Forge): phase event in which mods send their inter-mod messages (mod bus).
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class InterModEnqueueEvent extends Event {}
