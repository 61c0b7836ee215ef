/*
 * Checks the farmland hydration mixin: once an anchor block is placed and added to each level's
 * hydration volume cache, isInWaterVolume should turn the seeded false into true for positions
 * inside the volume, and only on a server level.
 */
package tv.melsatra.xycraft.core.world;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import tv.melsatra.xycraft.core.TestGame;
import tv.melsatra.xycraft.core.content.capabilities.volumes.HydrationVolumeCache;
import tv.melsatra.xycraft.core.mixins.FarmHydrationMixin;

class HydrationTest {
    static boolean nearWater(Level level, BlockPos pos) throws Exception {
        var cir = new CallbackInfoReturnable<Boolean>("isNearWater", true, false);
        Weave.callStatic(FarmHydrationMixin.class, "isInWaterVolume", level, pos, cir);
        return cir.getReturnValue();
    }

    @Test
    void farmlandInsideVolumeIsNearWaterOnServer() throws Exception {
        TestGame.load();
        // Attaches the cache capability to levels so HydrationVolumeCache.of can find one for each
        // level.
        MinecraftForge.EVENT_BUS.addGenericListener(Level.class, HydrationVolumeCache::register);
        var anchor = new BlockPos(-3, 62, 5);
        var server = new ServerLevel();
        var client = new ClientLevel();
        for (Level level : new Level[] {server, client}) {
            // Reuses the anchor block registered by RainShieldTest, so both tests share one block.
            level.m_46597_(anchor, RainShieldTest.anchorBlock().m_49966_());
            HydrationVolumeCache.of(level).add(level, anchor);
        }
        // Offset (4, -4, -4) lies inside the volume and (0, 0, 5) outside it, while the client
        // level never counts, even at the anchor.
        assertTrue(nearWater(server, anchor.m_7918_(4, -4, -4)));
        assertFalse(nearWater(server, anchor.m_7918_(0, 0, 5)));
        assertFalse(nearWater(client, anchor));
    }
}
