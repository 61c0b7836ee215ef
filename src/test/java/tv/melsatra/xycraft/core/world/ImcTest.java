/*
 * Loads a small test mod whose enqueue listener sends bubble-column and solidifier messages to the
 * core mod, some as raw messages and some through IMCRegistries.Send. It then runs the mod phases
 * and checks what ended up in BubbleColumnProviders and the solidifier map. Standard error is
 * captured during loading so the warning logged for the failing message can be checked.
 */
package tv.melsatra.xycraft.core.world;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.junit.jupiter.api.Test;

import oshi.util.tuples.Pair;
import oshi.util.tuples.Triplet;

import tv.melsatra.xycraft.core.TestGame;
import tv.melsatra.xycraft.core.XyCore;
import tv.melsatra.xycraft.core.content.blocks.BubbleColumnProviders;
import tv.melsatra.xycraft.core.imc.IMCRegistries;

class ImcTest {
    @Mod("xyimc")
    public static class Sender {
        public Sender() {
            FMLJavaModLoadingContext.get().getModEventBus().addListener((InterModEnqueueEvent event) -> {
                InterModComms.sendTo(XyCore.ModId, "register_bubble_column_provider", () -> {
                    // A supplier that throws must produce a logged warning quoting its message
                    // rather than stop loading.
                    throw new IllegalStateException("not ready");
                });
                InterModComms.sendTo(XyCore.ModId, "register_bubble_column_provider", () -> new Triplet<>(Blocks.f_50069_, true, false));
                InterModComms.sendTo(XyCore.ModId, "register_solidifier", () -> new Pair<>(Blocks.f_50069_.m_49966_(), Blocks.f_50069_));
                // Drag here depends on height: y above 0 pulls down, so y 5 gives true and y -5
                // gives false.
                IMCRegistries.Send.registerBubbleColumn(Blocks.f_152490_, (level, pos, state) -> true, (level, pos, state) -> pos.m_123342_() > 0);
                IMCRegistries.Send.registerSolidifier(Blocks.f_50181_, Blocks.f_50259_);
            });
        }
    }

    @Test
    void enqueuedMessagesReachProvidersAndSolidifiers() {
        TestGame.load();
        var err = System.err;
        var log = new ByteArrayOutputStream();
        // Captured with autoflush; the finally restores the real stream even if loading throws.
        System.setErr(new PrintStream(log, true));
        try {
            ModLoader.get().loadMods(Sender.class);
            ModLoader.get().runPhases();
        } finally {
            System.setErr(err);
        }
        var provider = BubbleColumnProviders.getProvider(Blocks.f_152490_);
        var level = new ServerLevel();
        var state = Blocks.f_152490_.m_49966_();
        assertTrue(provider.hasDrag(level, new BlockPos(0, -5, 0), state));
        assertTrue(provider.getDrag(level, new BlockPos(0, 5, 0), state) && !provider.getDrag(level, new BlockPos(0, -5, 0), state));
        assertSame(Blocks.f_50259_.m_49966_(), IMCRegistries.SolidBlockToFromMap.get(Blocks.f_50181_.m_49966_()));
        // The raw Triplet and Pair messages for f_50069_ register nothing, and no warning mentions
        // the solidifier.
        assertNull(BubbleColumnProviders.getProvider(Blocks.f_50069_));
        assertFalse(IMCRegistries.SolidBlockToFromMap.containsKey(Blocks.f_50069_.m_49966_()));
        assertTrue(log.toString().contains("xyimc tried to send an invalid message for registering a BubbleColumnProvider: [not ready]"), log.toString());
        assertFalse(log.toString().contains("Solidifier"));
    }
}
