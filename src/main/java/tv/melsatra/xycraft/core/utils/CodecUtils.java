/*
 * Converts IRule values to and from JSON through IRule.Codec with JsonOps, and offers a lazily
 * built codec for fluid types. Any codec error is rethrown as a RuntimeException, so callers get
 * either a finished value or an exception, never a partial result.
 */
package tv.melsatra.xycraft.core.utils;

import com.google.common.base.Suppliers;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import java.util.function.Supplier;

import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.ForgeRegistries;

import tv.melsatra.xycraft.core.utils.rules.IRule;

public class CodecUtils {
    public static JsonElement encodeRuleTest(IRule test) {
        // Encoding starts from an empty JsonObject as the prefix; the thrown message names the
        // rule rather than the codec's error text.
        DataResult<JsonElement> result = IRule.Codec.encode(test, JsonOps.INSTANCE, new JsonObject());
        result.error().ifPresent(err -> {
            throw new RuntimeException("Could not create json from codec: " + test);
        });

        return result.result().orElseThrow();
    }

    public static IRule decodeRuleTest(JsonElement json) {
        DataResult<Pair<IRule, JsonElement>> decoded = IRule.Codec.decode(JsonOps.INSTANCE, json);
        decoded.error().ifPresent(err -> {
            throw new RuntimeException("Failed to parse json rule test.");
        });

        // getFirst keeps the decoded rule and discards the unconsumed remainder of the input.
        return decoded.result().orElseThrow().getFirst();
    }

    /**
     * Suppliers.memoize defers reading the fluid type registry until the first get() and returns
     * that same codec afterwards.
     */
    public static final Supplier<Codec<FluidType>> FluidTypeCodec = Suppliers.memoize(() -> ForgeRegistries.FLUID_TYPES.get().getCodec());
}
