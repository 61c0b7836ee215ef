// Stand-in for the host (Minecraft 1.20.1 / Forge): one inter-mod message.
package net.minecraftforge.fml;

import java.util.function.Supplier;

public record IMCMessage(String senderModId, String modId, String method, Supplier<?> messageSupplier) {}
