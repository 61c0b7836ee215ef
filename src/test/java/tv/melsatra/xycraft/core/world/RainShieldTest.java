/*
 * Checks the rain shield: anchors placed in a level and added to its RainShieldVolumeCache stop
 * rain within 16 blocks on each axis on a server level. They also make the client renderer skip
 * weather while the camera is inside, and they survive saving only if the anchor block is still
 * there. shielded is the shared setup, raining runs the level mixin's hook on a callback seeded
 * with true, and cancelled runs both renderer hooks and requires them to agree.
 */
package tv.melsatra.xycraft.core.world;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import tv.melsatra.xycraft.core.TestGame;
import tv.melsatra.xycraft.core.content.capabilities.volumes.RainShieldVolumeCache;
import tv.melsatra.xycraft.core.mixins.LevelRainShieldMixin;
import tv.melsatra.xycraft.core.mixins.RainLevelRendererMixin;

class RainShieldTest {
    static final BlockPos ANCHOR = new BlockPos(8, 70, -8);

    @BeforeAll
    static void attach() {
        TestGame.load();
        MinecraftForge.EVENT_BUS.addGenericListener(Level.class, RainShieldVolumeCache::register);
    }

    /**
     * Registers the anchor block under its id only once and returns the registered instance, so
     * repeated callers, HydrationTest included, share one block; synchronized keeps two first
     * calls from both registering.
     */
    static synchronized Block anchorBlock() {
        var id = new ResourceLocation("xycraft_machines", "water_block");
        if (!ForgeRegistries.BLOCKS.containsKey(id)) ForgeRegistries.BLOCKS.register(id, new Block(BlockBehaviour.Properties.m_284310_()));
        return ForgeRegistries.BLOCKS.getValue(id);
    }

    static <L extends Level> L shielded(L level, BlockPos... anchors) {
        for (var pos : anchors) {
            level.m_46597_(pos, anchorBlock().m_49966_());
            // The anchor block is placed before the cache entry; entries whose block is missing
            // are dropped on load, as the last test shows.
            RainShieldVolumeCache.of(level).add(level, pos);
        }
        return level;
    }

    static boolean raining(Level level, BlockPos pos) throws Exception {
        var cir = new CallbackInfoReturnable<Boolean>("isRainingAt", true, true);
        Weave.call(level, "isRainPreventedAt", pos, cir);
        return cir.getReturnValue();
    }

    @Test
    void noRainWithin16OfAnchorOnServerLevel() throws Exception {
        var level = shielded(Weave.make(LevelRainShieldMixin.class, ServerLevel.class), ANCHOR);
        // (16, -16, 16) is a corner of the shielded cube and stays dry; 17 on any one axis is
        // outside.
        assertFalse(raining(level, ANCHOR.m_7918_(16, -16, 16)));
        assertFalse(raining(level, ANCHOR.m_7918_(-16, 0, 0)));
        assertTrue(raining(level, ANCHOR.m_7918_(17, 0, 0)));
        assertTrue(raining(level, ANCHOR.m_7918_(0, 0, -17)));
        // A client level keeps rain even at the anchor.
        assertTrue(raining(shielded(Weave.make(LevelRainShieldMixin.class, ClientLevel.class), ANCHOR), ANCHOR));
    }

    static boolean cancelled(RainLevelRendererMixin renderer, Vec3 camera) throws Exception {
        var draw = new CallbackInfo("renderSnowAndRain", true);
        Weave.call(renderer, "preventWeatherRender", null, 0f, camera.m_7096_(), camera.m_7098_(), camera.m_7094_(), draw);
        var tick = new CallbackInfo("tickRain", true);
        var cam = new Camera();
        cam.position = camera;
        Weave.call(renderer, "preventWeatherClientTick", cam, tick);
        // The draw hook and the tick hook must decide the same way for the same camera position.
        assertEquals(draw.isCancelled(), tick.isCancelled());
        return draw.isCancelled();
    }

    @Test
    void rendererSkipsWeatherWhileCameraInside() throws Exception {
        var renderer = new RainLevelRendererMixin();
        // Offset from ANCHOR by (12.5, 10, -12.5), inside 16; the later position is 17.5 east and
        // outside.
        var inside = new Vec3(20.5, 80, -20.5);
        // With no level set on the renderer, nothing is cancelled.
        assertFalse(cancelled(renderer, inside));
        var level = shielded(new ClientLevel(), ANCHOR);
        // The renderer's level field is set by reflection to a client level holding the anchor.
        var field = RainLevelRendererMixin.class.getDeclaredField("f_109465_");
        field.setAccessible(true);
        field.set(renderer, level);
        assertTrue(cancelled(renderer, inside));
        assertFalse(cancelled(renderer, new Vec3(25.5, 80, -20.5)));
        RainShieldVolumeCache.of(level).remove(level, ANCHOR);
        assertFalse(cancelled(renderer, inside));
    }

    @Test
    void savedAnchorsReloadAndOrphansDrop() throws Exception {
        var gone = ANCHOR.m_7918_(100, 0, 0);
        // The saved tag holds both positions, but the new level has the anchor block only at
        // ANCHOR.
        var tag = RainShieldVolumeCache.of(shielded(new ServerLevel(), ANCHOR, gone)).serializeNBT();
        var level = Weave.make(LevelRainShieldMixin.class, ServerLevel.class);
        level.m_46597_(ANCHOR, anchorBlock().m_49966_());
        var cache = RainShieldVolumeCache.of(level);
        cache.deserializeNBT(tag);
        // Reading the tag alone does not shield; load against the level is needed, and it drops
        // gone because its block is missing.
        assertTrue(raining(level, ANCHOR));
        cache.load(level);
        assertFalse(raining(level, ANCHOR));
        assertTrue(raining(level, gone));
        assertNull(cache.get(gone));
        level.m_46597_(ANCHOR, Blocks.AIR.m_49966_());
        // Once the anchor block is replaced by air, revalidate removes that one entry and reports
        // 1.
        assertEquals(1, cache.revalidate(level));
        assertTrue(raining(level, ANCHOR));
    }
}
