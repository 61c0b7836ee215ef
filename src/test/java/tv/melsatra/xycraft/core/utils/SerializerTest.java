/*
 * Round-trips values through the serialization package in two ways: wire writes into a fresh
 * network buffer and reads back, and nbt encodes to a tag and decodes with no previous value. Each
 * test builds serializers from the built-in constants or from combinators and asserts what comes
 * back, including how a previous value is kept, reused or ignored on decode. Registry-backed
 * values such as block states, items, fluids and blocks need the game loaded once before any test
 * runs.
 */
package tv.melsatra.xycraft.core.utils;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;
import io.netty.handler.codec.DecoderException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.ByteArrayTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;

import org.apache.commons.lang3.NotImplementedException;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tv.melsatra.xycraft.core.TestGame;
import tv.melsatra.xycraft.core.utils.serialization.*;
import tv.melsatra.xycraft.core.utils.value.Value;

class SerializerTest {
    /**
     * Single-component record for the nullable-field case; its one value may be null.
     */
    record Box(String v) {}
    record Named(int count, String name) {}

    /**
     * Runs once for the class, because the block states, items, fluids and registry lookups below
     * need the game's registries in place.
     */
    @BeforeAll
    static void load() {
        TestGame.load();
    }

    /**
     * Besides round-tripping, this asserts the buffer is empty afterwards, so a serializer whose
     * reader skips bytes it wrote, or reads past them, fails even when the value compares equal.
     */
    static <T> T wire(BinarySerializer<T> s, T value) {
        var buf = new FriendlyByteBuf(Unpooled.buffer());
        s.serialize(value, buf);
        T read = s.deserialize(buf);
        assertEquals(0, buf.readableBytes());
        return read;
    }

    /**
     * Passes null as the previous value, so it checks that decoding can build a fresh value on its
     * own.
     */
    static <T> T nbt(MapSerializer<T> s, T value) {
        return NbtEncoding.decode(NbtEncoding.encode(value, s), null, s);
    }

    @Test
    void constantsRoundTripOverWireAndNbt() {
        for (var s : List.<Serializer<?>>of(Serializer.BOOLEAN, Serializer.BYTE, Serializer.INTEGER, Serializer.LONG, Serializer.STRING)) {
            @SuppressWarnings("unchecked") var any = (Serializer<Object>) s;
            // Picks a sample per constant by identity: -7 checks a negative byte, 70000 needs more
            // than 16 bits, and 1L << 40 needs more than 32.
            Object v = s == Serializer.BOOLEAN ? true : s == Serializer.BYTE ? (byte) -7 : s == Serializer.INTEGER ? 70000 : s == Serializer.LONG ? 1L << 40 : "xy";
            assertEquals(v, wire(any, v));
            assertEquals(v, nbt(any, v));
        }
        assertArrayEquals(new byte[]{1, 2, 3}, wire(Serializer.BYTE_ARRAY, new byte[]{1, 2, 3}));
        assertArrayEquals(new byte[]{1, 2, 3}, nbt(Serializer.BYTE_ARRAY, new byte[]{1, 2, 3}));
        assertArrayEquals(new int[]{4, -5}, wire(Serializer.INTEGER_ARRAY, new int[]{4, -5}));
        assertArrayEquals(new int[]{4, -5}, nbt(Serializer.INTEGER_ARRAY, new int[]{4, -5}));
        assertArrayEquals(new long[]{6, 1L << 50}, wire(Serializer.LONG_ARRAY, new long[]{6, 1L << 50}));
        assertArrayEquals(new long[]{6, 1L << 50}, nbt(Serializer.LONG_ARRAY, new long[]{6, 1L << 50}));

        assertEquals(new Vector3f(1.5f, -2, 3), wire(Serializer.VECTOR3F, new Vector3f(1.5f, -2, 3)));
        assertEquals(new BlockPos(3, -60, 9), wire(Serializer.VEC3I, new Vec3i(3, -60, 9)));
        assertEquals(new BlockPos(-30, 200, 7), wire(Serializer.BLOCK_POS, new BlockPos(-30, 200, 7)));
        var aged = Blocks.WHEAT.m_49966_().m_61124_(CropBlock.AGE, 5);
        // Block states are shared instances, so assertSame holds only if the age value 5 survives
        // and the read lands on that same state.
        assertSame(aged, wire(Serializer.BLOCK_STATE, aged));
        var stack = wire(Serializer.ITEM_STACK, new ItemStack(Items.f_42784_, 5));
        assertEquals(Items.f_42784_, stack.m_41720_());
        assertEquals(5, stack.m_41613_());
        assertEquals(EquipmentSlot.CHEST, wire(Serializer.EQUIPMENT_SLOT, EquipmentSlot.CHEST));
        var fluid = wire(Serializer.FLUID_STACK, new FluidStack(Fluids.f_76193_, 250));
        assertEquals(Fluids.f_76193_, fluid.getFluid());
        assertEquals(250, fluid.getAmount());
    }

    @Test
    void mapAndNullableKeepPreviousValueForAbsentKey() {
        // The first converter turns the outer value into the inner one: writing parses "-12" to an
        // int, and reading turns it back with String.valueOf.
        var text = Serializer.INTEGER.map(Integer::parseInt, String::valueOf);
        assertEquals("-12", wire(text, "-12"));
        // The previous value "0" plays no part; the decoded text comes from the tag.
        assertEquals("-12", NbtEncoding.decode(NbtEncoding.encode("-12", text), "0", text));
        assertNull(wire(Serializer.STRING.nullable(), null));
        assertEquals("a", wire(Serializer.STRING.nullable(), "a"));

        // Explicit-key form: the component is stored under "v" and written with a nullable string
        // serializer.
        var box = MapSerializer.ofType(Box::new, "v", Box::v, Serializer.STRING.nullable());
        var tag = (CompoundTag) NbtEncoding.encode(new Box(null), box);
        assertFalse(tag.m_128441_("v"));
        // A null component leaves nothing to read, so decoding keeps the previous Box's "old"
        // instead of setting null, while the next assertion shows a present value does replace it.
        assertEquals("old", NbtEncoding.decode(tag, new Box("old"), box).v());
        assertEquals("new", NbtEncoding.decode(NbtEncoding.encode(new Box("new"), box), new Box("old"), box).v());
    }

    @Test
    void ofTypeTakesKeysFromGetterNames() {
        // No key strings are given; the expected key set is exactly the record's component names,
        // taken from the getter references.
        var s = MapSerializer.ofType(Named::new, Named::count, Serializer.INTEGER, Named::name, Serializer.STRING);
        var tag = (CompoundTag) NbtEncoding.encode(new Named(3, "gear"), s);
        assertEquals(java.util.Set.of("count", "name"), tag.m_128431_());
        assertEquals(new Named(3, "gear"), NbtEncoding.decode(tag, new Named(0, ""), s));
        var bin = BinarySerializer.ofType(Named::new, Named::count, Serializer.INTEGER, Named::name, Serializer.STRING);
        assertEquals(new Named(3, "gear"), wire(bin, new Named(3, "gear")));
    }

    @Test
    void freshValuesReadWithoutPrevious() {
        var s = MapSerializer.ofType(Named::new, Named::count, Serializer.INTEGER, Named::name, Serializer.STRING);
        assertEquals(new Named(3, "gear"), nbt(s, new Named(3, "gear")));
        var id = Serializer.STRING.map(ResourceLocation::toString, ResourceLocation::new);
        assertEquals(new ResourceLocation("xytest", "gear"), nbt(id, new ResourceLocation("xytest", "gear")));
    }

    @Test
    void collectionsEnumsRegistriesAndArrays() {
        var array = BinarySerializer.ofArray(String[]::new, Serializer.STRING);
        assertArrayEquals(new String[]{"a", "b"}, wire(array, new String[]{"a", "b"}));
        // A buffer holding only -1 as the length prefix; reading it must fail with
        // DecoderException rather than try to build an array.
        var negative = new FriendlyByteBuf(Unpooled.buffer()).m_130130_(-1);
        assertThrows(DecoderException.class, () -> array.deserialize(negative));

        // Duplicates and order survive: the list [1, 2, 2] comes back unchanged.
        assertEquals(List.of(1, 2, 2), wire(BinarySerializer.ofCollection(ArrayList::new, Serializer.INTEGER), new ArrayList<>(List.of(1, 2, 2))));
        var map = new TreeMap<>(Map.of("x", 1L, "y", 2L));
        assertEquals(map, wire(BinarySerializer.ofMap(TreeMap::new, Serializer.STRING, Serializer.LONG), map));
        assertEquals(Direction.WEST, wire(BinarySerializer.ofEnum(Direction.class), Direction.WEST));
        assertEquals(Direction.WEST, nbt(MapSerializer.ofEnum(Direction.class), Direction.WEST));
        // A registry value comes back as the very same registered instance.
        assertSame(Blocks.f_50069_, wire(BinarySerializer.ofRegistry(Registries.f_256747_), Blocks.f_50069_));
    }

    @Test
    void referencesBlobsSingletonsAndPlaceholders() {
        var ref = MapSerializer.ofReference(Serializer.STRING);
        @SuppressWarnings("unchecked") var refs = (MapSerializer<Value<String>>) ref;
        // Reference decoding writes into the existing Value and returns that same object, so
        // holders of prev see "new"; with a null previous value a new Value is made.
        var prev = new Value<>("old");
        var read = NbtEncoding.decode(NbtEncoding.encode(new Value<>("new"), refs), prev, refs);
        assertSame(prev, read);
        assertEquals("new", prev.get());
        assertEquals("new", NbtEncoding.decode(NbtEncoding.encode(new Value<>("new"), refs), null, refs).get());
        @SuppressWarnings("unchecked") var binRef = (BinarySerializer<Value<String>>) BinarySerializer.ofReference(Serializer.STRING);
        assertEquals("v", wire(binRef, new Value<>("v")).get());

        var pos = Serializer.ofBinarySerializer(Serializer.BLOCK_POS);
        var blob = NbtEncoding.encode(new BlockPos(1, 2, 3), pos);
        // The BLOCK_POS binary form is stored as a byte-array tag of 8 bytes, the size of one
        // long.
        assertEquals(8, ((ByteArrayTag) blob).m_128227_().length);
        assertEquals(new BlockPos(1, 2, 3), NbtEncoding.decode(blob, null, pos));

        var one = MapSerializer.singleton("only");
        // A singleton writes no tag at all and decodes to its fixed value whatever tag it is
        // given.
        assertNull(NbtEncoding.encode("x", one));
        assertEquals("only", NbtEncoding.decode(new CompoundTag(), null, one));
        // A placeholder fails with NotImplementedException on both NBT and wire use.
        Serializer<String> none = Serializer.placeholder();
        assertThrows(NotImplementedException.class, () -> NbtEncoding.encode("x", none));
        assertThrows(NotImplementedException.class, () -> wire(none, "x"));
    }
}
