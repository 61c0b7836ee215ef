// Stand-in for the host (Minecraft 1.20.1 / Forge): base of all events.
package net.minecraftforge.eventbus.api;

public class Event {
}
