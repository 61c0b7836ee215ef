/*
 * Checks a set of helpers: fake players and item capabilities inside a joined test game, UUIDs
 * built from strings, bit flags in an int, rotating a slab shape toward each direction,
 * mod-presence checks with optional compat objects, a timing marker, and tag ids. The static block
 * attaches a test capability to every item stack through the Forge event bus before any test runs.
 * The inventory scan relies on that capability to tell which stacks expose it.
 */
package tv.melsatra.xycraft.core.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

import org.junit.jupiter.api.Test;

import tv.melsatra.xycraft.core.TestGame;
import tv.melsatra.xycraft.core.content.CompatContent;
import tv.melsatra.xycraft.core.content.CoreTags;
import tv.melsatra.xycraft.core.utils.profiler.ProfileMarker;

class UtilitiesTest {
    /**
     * Capability payload carrying the stack's count, so results from different slots can be told
     * apart.
     */
    record Marker(int count) {}

    static final Capability<Marker> MARKER = CapabilityManager.get(new CapabilityToken<>() {});

    static {
        MinecraftForge.EVENT_BUS.addGenericListener(ItemStack.class, (AttachCapabilitiesEvent<ItemStack> event) ->
            event.addCapability(new ResourceLocation("xyutiltest", "marker"), new ICapabilityProvider() {
                public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
                    var stack = event.getObject();
                    // Only MARKER is served, and stacks of Items.f_42747_ get an empty result, so
                    // the inventory scan has one stack it must skip.
                    return cap != MARKER || stack.m_41720_() == Items.f_42747_ ? LazyOptional.empty() : LazyOptional.of(() -> new Marker(stack.m_41613_())).cast();
                }
            }));
    }

    @Test
    void fakePlayersAndCapabilitiesThroughAJoinedGame() {
        var session = TestGame.join("utilities");
        var fake = FakePlayerUtils.getFakePlayer(session.serverLevel);
        assertEquals(FakePlayerUtils.DEFAULT_UUID, fake.getGameProfile().getId());
        assertEquals("[XyCraft]", fake.getGameProfile().getName());
        // Repeated calls for the same level return the same instance, while a different level gets
        // its own.
        assertSame(fake, FakePlayerUtils.getFakePlayer(session.serverLevel));
        var owner = UUID.randomUUID();
        // Passing an owner UUID gives a player whose profile id is that owner.
        assertEquals(owner, FakePlayerUtils.getFakePlayer(session.serverLevel, owner).getGameProfile().getId());
        assertNotSame(fake, FakePlayerUtils.getFakePlayer(new ServerLevel()));

        var items = session.serverPlayer.m_150109_().f_35974_;
        items.set(0, new ItemStack(Items.f_42784_, 7));
        items.set(2, new ItemStack(Items.f_42747_));
        items.set(3, new ItemStack(Items.f_42784_, 2));
        // Slots 0 and 3 expose the marker with counts 7 and 2, and slot 2 holds the excluded item,
        // so the result is those two markers in slot order; the inventory overload finds the same
        // two.
        assertEquals(List.of(new Marker(7), new Marker(2)), CapabilityUtils.getAvailableItemCapabilitiesFromInventory(session.serverPlayer, MARKER).toList());
        assertEquals(2, CapabilityUtils.getAvailableItemCapabilitiesFromInventory(session.serverPlayer.m_150109_(), MARKER).count());
    }

    @Test
    void uuidsFlagsAndShapes() {
        assertEquals(UUID.fromString("61626300-0000-0000-0000-000000000000"), StringUtils.createUuid("abc"));
        assertEquals(UUID.fromString("c2616161-6161-6161-6161-616161616161"), StringUtils.createUuid("a".repeat(17)));

        // Worked flags: setting bit 3 of 0101 gives 1101, clearing bit 0 gives 0100, toggling bit
        // 2 gives 0001, and bit 31, the int sign bit, still reads as set.
        assertEquals(0b1101, FlagUtils.setAccessFlag(0b0101, true, 3));
        assertEquals(0b0100, FlagUtils.setAccessFlag(0b0101, false, 0));
        assertEquals(0b0001, FlagUtils.toggleAccessFlag(0b0101, 2));
        assertTrue(FlagUtils.getAccess(1 << 31, 31));
        assertFalse(FlagUtils.getAccess(0b0101, 1));

        var slab = Shapes.box(0, 0, 0, 1, 0.25, 1);
        // The slab fills y from 0 to 0.25; DOWN returns the very same shape, and each other
        // direction moves the quarter-thick slab against that face, e.g. UP puts it at y 0.75 to 1
        // and EAST at x 0.75 to 1.
        assertSame(slab, ShapeUtils.rotate(slab, Direction.DOWN));
        assertEquals(List.of(new AABB(0, 0.75, 0, 1, 1, 1)), ShapeUtils.rotate(slab, Direction.UP).m_83299_());
        assertEquals(List.of(new AABB(0, 0, 0, 1, 1, 0.25)), ShapeUtils.rotate(slab, Direction.NORTH).m_83299_());
        assertEquals(List.of(new AABB(0, 0, 0.75, 1, 1, 1)), ShapeUtils.rotate(slab, Direction.SOUTH).m_83299_());
        assertEquals(List.of(new AABB(0, 0, 0, 0.25, 1, 1)), ShapeUtils.rotate(slab, Direction.WEST).m_83299_());
        assertEquals(List.of(new AABB(0.75, 0, 0, 1, 1, 1)), ShapeUtils.rotate(slab, Direction.EAST).m_83299_());
        // An empty shape stays empty after rotation.
        assertTrue(ShapeUtils.rotate(Shapes.m_83040_(), Direction.UP).isEmpty());
    }

    @Test
    void modChecksOptionalObjectsMarkersAndTagIds() {
        TestGame.load();
        assertTrue(ModUtils.isModLoaded("xycraft_core"));
        assertTrue(new ModUtils.ModCheck("xytest").isLoaded());
        assertFalse(CompatContent.AE2.Mod.isLoaded());
        // Compat entries for mods that are not loaded report absent, yet their ids still resolve,
        // and get on an absent block throws NullPointerException.
        assertFalse(CompatContent.Create.Blocks.Shaft.isPresent());
        assertEquals(new ResourceLocation("create", "honey"), CompatContent.Create.Fluids.Honey.getId());
        assertThrows(NullPointerException.class, CompatContent.AE2.Blocks.Drive::get);

        var marker = new ProfileMarker("load");
        marker.begin();
        marker.end();
        var elapsed = marker.elapsed();
        // After end, elapsed is fixed: two reads agree, and a second end throws
        // IllegalStateException.
        assertEquals(elapsed, marker.elapsed());
        assertTrue(marker.toString().startsWith("load: "));
        assertThrows(IllegalStateException.class, marker::end);

        assertEquals(new ResourceLocation("forge", "valid_soil/chorus_fruit"), CoreTags.Blocks.ValidSoilChorusFruit.f_203868_());
        assertEquals(new ResourceLocation("xycraft", "octothourpe"), CoreTags.Blocks.TAGGG.f_203868_());
        // The tag key carries the block registry as well as the id.
        assertEquals(Registries.f_256747_, CoreTags.Blocks.TAGGG.f_203867_());
        assertEquals(new ResourceLocation("forge", "tools/wrench"), CoreTags.Items.ForgeWrench.f_203868_());
        assertEquals(new ResourceLocation("ae2", "whitelisted/facades"), CoreTags.ExternalBlocks.AE2WhitelistedFacades.f_203868_());
    }
}
