/*
 * Entry point of the core mod: it builds the shared packet channel once when the class loads. On
 * construction it passes the core config and rules to the XyCraft base constructor, then hooks
 * inter-mod message handling, prepares the volume lookup and sends a no-darkmode registration for
 * the package prefix. The base constructor sets modEventBus, so every use of it here must come
 * after super.
 */
package tv.melsatra.xycraft.core;

import net.minecraftforge.fml.common.Mod;

import tv.melsatra.xycraft.core.config.CoreConfig;
import tv.melsatra.xycraft.core.imc.IMCRegistries;
import tv.melsatra.xycraft.core.network.NetworkHandler;
import tv.melsatra.xycraft.core.network.packets.CBByteBlockEntityPacket;
import tv.melsatra.xycraft.core.network.packets.CBColorSyncPacket;
import tv.melsatra.xycraft.core.network.packets.SBColorChangePacket;
import tv.melsatra.xycraft.core.network.packets.SBGhostSlotClickPacket;
import tv.melsatra.xycraft.core.network.packets.SBGhostSlotScrollPacket;
import tv.melsatra.xycraft.core.network.packets.SBGhostSlotSetPacket;
import tv.melsatra.xycraft.core.network.packets.SBMenuComponentMessagePacket;
import tv.melsatra.xycraft.core.network.packets.SBModifierKeyPacket;
import tv.melsatra.xycraft.core.utils.FastVolumeLookup;
import tv.melsatra.xycraft.core.utils.rules.CoreRules;

@Mod("xycraft_core")
public class XyCore extends XyCraft
{
    public static final String ModId = "xycraft_core";
    /**
     * Built in a static initialiser, so the channel and its eight packet types exist before any
     * instance is constructed. Each register call pairs a packet class with its codec, and build
     * ends the chain.
     */
    public static NetworkHandler Network = NetworkHandler
        .builder(ModId, ModId, 0)
        .register(SBGhostSlotClickPacket.class, SBGhostSlotClickPacket.Codec)
        .register(SBGhostSlotScrollPacket.class, SBGhostSlotScrollPacket.Codec)
        .register(SBGhostSlotSetPacket.class, SBGhostSlotSetPacket.Codec)
        .register(SBMenuComponentMessagePacket.class, SBMenuComponentMessagePacket.Codec)
        .register(SBModifierKeyPacket.class, SBModifierKeyPacket.Codec)
        .register(CBByteBlockEntityPacket.class, CBByteBlockEntityPacket.Codec)
        .register(CBColorSyncPacket.class, CBColorSyncPacket.Codec)
        .register(SBColorChangePacket.class, SBColorChangePacket.Codec)
        .build();

    public XyCore()
    {
        super(CoreConfig.Instance, CoreRules.Instance);

        modEventBus.addListener(IMCRegistries.Receive::onInterModProcess);

        FastVolumeLookup.init();

        IMCRegistries.Send.registerNoDarkmode("tv.melsatra.xycraft");
    }
}
