package tv.melsatra.xytest;

import net.minecraftforge.fml.common.Mod;

import tv.melsatra.xycraft.core.XyCraft;

/**
 * A dependent mod, as a test fixture: it builds on xycraft_core the way the XyCraft mods do.
 */
@Mod(XyTestMod.ModId)
public class XyTestMod extends XyCraft {
    public static final String ModId = "xytest";

    public XyTestMod() {
        // This read initialises TestContent, declaring all its content before XyCraft's
        // constructor runs.
        super(TestContent.Registry);
    }
}
