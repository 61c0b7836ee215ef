/*
 * Pairs a map-form serializer, which writes through a NodeEmitter and reads from a NodeToken as
 * NbtEncoding provides, with a binary serializer over FriendlyByteBuf, so one object covers both
 * forms. The static of factory wraps the two halves in an anonymous implementation that forwards
 * each call to the matching half. map and nullable build a new combined serializer by applying the
 * same change to both halves. The primitive, string and primitive-array constants support both
 * forms. The vector, position, block state, item, slot and fluid constants are typed
 * BinarySerializer and have only the binary form.
 */
package tv.melsatra.xycraft.core.utils.serialization;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.extensions.IForgeFriendlyByteBuf;
import net.minecraftforge.fluids.FluidStack;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public interface Serializer<T> extends MapSerializer<T>, BinarySerializer<T> {
    /**
     * The same pair of functions goes to both halves, so the map and binary forms convert alike:
     * encoder turns a V into T before writing, and decoder turns a T that was read back into V.
     */
    @Override
    default <V> Serializer<V> map(Function<V, T> encoder, Function<T, V> decoder) {
        return of(
                MapSerializer.super.map(encoder, decoder),
                BinarySerializer.super.map(encoder, decoder)
        );
    }

    @Override
    default Serializer<T> nullable() {
        return of(
                MapSerializer.super.nullable(),
                BinarySerializer.super.nullable()
        );
    }

    /**
     * In each of these map readers prev is ignored and a new value is read from the node, so these
     * serializers never update an existing value in place.
     */
    Serializer<Boolean> BOOLEAN = ofUnchecked(
            (val, emit) -> emit.makeBoolean(val),
            (prev, node) -> node.asBoolean(),
            (val, buf) -> buf.writeBoolean(val),
            FriendlyByteBuf::readBoolean
    );
    Serializer<Byte> BYTE = ofUnchecked(
            (val, emit) -> emit.makeByte(val),
            (prev, node) -> node.asByte(),
            (val, buf) -> buf.writeByte(val),
            FriendlyByteBuf::readByte
    );
    /**
     * A wrapped array has a limit equal to its length, so makeBlob copies the whole array. On
     * read, array() returns the array behind the blob, which with NbtEncoding is the array that
     * ByteBuffer.wrap was given.
     */
    Serializer<byte[]> BYTE_ARRAY = ofUnchecked(
            (val, emit) -> emit.makeBlob(ByteBuffer.wrap(val)),
            (prev, node) -> node.asByteBlob().array(),
            (val, buf) -> buf.m_130087_(val),
            FriendlyByteBuf::m_130052_
    );
    Serializer<Integer> INTEGER = ofUnchecked(
            (val, emit) -> emit.makeInt(val),
            (prev, node) -> node.asInt(),
            (val, buf) -> buf.writeInt(val),
            FriendlyByteBuf::readInt
    );
    Serializer<int[]> INTEGER_ARRAY = ofUnchecked(
            (val, emit) -> emit.makeBlob(IntBuffer.wrap(val)),
            (prev, node) -> node.asIntBlob().array(),
            (val, buf) -> buf.m_130089_(val),
            FriendlyByteBuf::m_130100_
    );
    Serializer<Long> LONG = ofUnchecked(
            (val, emit) -> emit.makeLong(val),
            (prev, node) -> node.asLong(),
            (val, buf) -> buf.writeLong(val),
            FriendlyByteBuf::readLong
    );
    Serializer<long[]> LONG_ARRAY = ofUnchecked(
            (val, emit) -> emit.makeBlob(LongBuffer.wrap(val)),
            (prev, node) -> node.asLongBlob().array(),
            (val, buf) -> buf.m_130091_(val),
            FriendlyByteBuf::m_178381_
    );
    Serializer<String> STRING = ofUnchecked(
            (val, emit) -> emit.makeString(val),
            (prev, node) -> node.asString(),
            (val, buf) -> buf.m_130070_(val),
            FriendlyByteBuf::m_130277_
    );
    /**
     * Three floats in x, y, z order; Java evaluates constructor arguments left to right, so the
     * reads come back in that same order.
     */
    BinarySerializer<Vector3f> VECTOR3F = BinarySerializer.of(
            (val, buf) -> buf.writeFloat(val.x())
                    .writeFloat(val.y())
                    .writeFloat(val.z()),
            buf -> new Vector3f(buf.readFloat(), buf.readFloat(), buf.readFloat())
    );

    /**
     * The value is turned into a BlockPos so it uses the same single-long format as BLOCK_POS;
     * reading gives back a BlockPos, which is a Vec3i.
     */
    BinarySerializer<Vec3i> VEC3I = BinarySerializer.of(
            (val, buf) -> buf.writeLong(new BlockPos(val).m_121878_()),
            buf -> BlockPos.m_122022_(buf.readLong())
    );

    BinarySerializer<BlockPos> BLOCK_POS = BinarySerializer.of(
            (val, buf) -> buf.writeLong(val.m_121878_()),
            buf -> BlockPos.m_122022_(buf.readLong())
    );

    /**
     * The writer and reader must stay paired: the int from Block.m_49956_ goes out through
     * m_130130_ and comes back through m_130242_ before reaching Block.m_49803_.
     */
    BinarySerializer<BlockState> BLOCK_STATE = BinarySerializer.of(
            (val, buf) -> buf.m_130130_(Block.m_49956_(val)),
            buf -> Block.m_49803_(buf.m_130242_())
    );

    BinarySerializer<ItemStack> ITEM_STACK = BinarySerializer.of(
            (val, buf) -> buf.m_130055_(val),
            FriendlyByteBuf::m_130267_
    );

    BinarySerializer<EquipmentSlot> EQUIPMENT_SLOT = BinarySerializer.of(
            (val, buf) -> buf.m_130068_(val),
            buffer -> buffer.m_130066_(EquipmentSlot.class)
    );

    BinarySerializer<FluidStack> FLUID_STACK = BinarySerializer.of(
            (val, buf) -> buf.writeFluidStack(val),
            IForgeFriendlyByteBuf::readFluidStack
    );

    static <T> Serializer<T> placeholder() {
        return of(MapSerializer.placeholder(), BinarySerializer.placeholder());
    }

    /**
     * S1 and S2 are separate type parameters, so the unchecked map writer and reader need not
     * agree on a node type; the binary pair goes through the plain BinarySerializer.of.
     */
    static <T, S1, S2> Serializer<T> ofUnchecked(MapWriter.Unchecked<T, S1> mapSerializer, MapReader.Unchecked<T, S2> mapDeserializer, BinaryWriter<T> binaryWriter, BinaryReader<T> binaryReader) {
        return of(MapSerializer.ofUnchecked(mapSerializer, mapDeserializer), BinarySerializer.of(binaryWriter, binaryReader));
    }

    static <T> Serializer<T> of(MapWriter<T> mapWriter, MapReader<T> mapReader, BinaryWriter<T> binaryWriter, BinaryReader<T> binaryReader) {
        return of(MapSerializer.of(mapWriter, mapReader), BinarySerializer.of(binaryWriter, binaryReader));
    }

    /**
     * Overriding nullable lets each stored half supply its own nullable form. map is left to the
     * interface default, which works through this object's forwarding methods.
     */
    static <T, V> Serializer<T> of(MapSerializer<T> mapSerializer, BinarySerializer<T> binarySerializer) {
        return new Serializer<>() {
            @Override
            public <S> S serialize(T value, MapWriter.NodeEmitter<S> emit) {
                return mapSerializer.serialize(value, emit);
            }

            @Override
            public <S> T deserialize(@Nullable T value, MapReader.NodeToken<S> node) {
                return mapSerializer.deserialize(value, node);
            }

            @Override
            public void serialize(T value, FriendlyByteBuf buf) {
                binarySerializer.serialize(value, buf);
            }

            @Override
            public T deserialize(FriendlyByteBuf buf) {
                return binarySerializer.deserialize(buf);
            }

            @Override
            public Serializer<T> nullable() {
                return Serializer.of(
                        mapSerializer.nullable(),
                        binarySerializer.nullable()
                );
            }
        };
    }

    /**
     * The map form is built from the binary serializer by MapSerializer.ofBinarySerializer, while
     * the binary form is the given serializer itself, so both forms come from one source.
     */
    static <T> Serializer<T> ofBinarySerializer(BinarySerializer<T> serializer) {
        return of(
                MapSerializer.ofBinarySerializer(serializer),
                serializer
        );
    }
}
