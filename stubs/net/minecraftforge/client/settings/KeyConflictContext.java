// Stand-in for the host (Minecraft 1.20.1 / Forge): where a key binding is active.
package net.minecraftforge.client.settings;

/**
 * Forge also has GUI and IN_GAME.
 */
public enum KeyConflictContext { UNIVERSAL }
