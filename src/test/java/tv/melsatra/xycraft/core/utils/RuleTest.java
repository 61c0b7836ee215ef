/*
 * Checks that each block and fluid rule type encodes through CodecUtils to the expected JSON,
 * decodes back to an equal rule and matches the right block states. roundTrip parses the expected
 * JSON, written with single quotes that Gson's lenient parser accepts, and returns the decoded
 * copy so matching is tested on what came back from JSON. TagManager.loadServerData() runs after
 * TestGame.load() so the xyutiltest tags resolve.
 */
package tv.melsatra.xycraft.core.utils;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

import tv.melsatra.xycraft.core.TestGame;
import tv.melsatra.xycraft.core.utils.rules.*;

class RuleTest {
    static IRule roundTrip(IRule rule, String json) {
        var encoded = CodecUtils.encodeRuleTest(rule);
        assertEquals(JsonParser.parseString(json), encoded);
        var decoded = CodecUtils.decodeRuleTest(encoded);
        // assertEquals on two separate objects means each rule type must define equals by value.
        assertEquals(rule, decoded);
        return decoded;
    }

    @Test
    void eachRuleTypeRoundTripsThroughJsonAndMatchesStates() {
        TestGame.load();
        TagManager.loadServerData();
        BlockState stone = Blocks.f_50069_.m_49966_(), water = Blocks.WATER.m_49966_(), wheat = Blocks.WHEAT.m_49966_();
        var aged = wheat.m_61124_(CropBlock.AGE, 5);

        var block = roundTrip(new BlockRule(Blocks.f_50069_), "{'predicate_type':'xycraft_core:block_rule','block':'minecraft:stone'}");
        assertTrue(block.matches(stone));
        assertFalse(block.matches(water));

        var tag = roundTrip(new BlockTagRule(TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("xyutiltest", "stones"))),
            "{'predicate_type':'xycraft_core:block_tag_rule','tag':'xyutiltest:stones'}");
        // The test stones tag matches aged wheat as well as stone, so a tag rule goes by the tag's
        // contents, not its name.
        assertTrue(tag.matches(stone) && tag.matches(aged));
        assertFalse(tag.matches(water));

        var state = roundTrip(new BlockStateRule(aged),
            "{'predicate_type':'xycraft_core:block_state_rule','block_state':{'Name':'minecraft:wheat','Properties':{'age':'5'}}}");
        // The state rule compares the full state, so wheat at its default age fails while age 5
        // matches.
        assertTrue(state.matches(aged));
        assertFalse(state.matches(wheat));

        var type = roundTrip(FluidTypeRule.water(), "{'predicate_type':'xycraft_core:fluid_type_rule','fluid_type':'minecraft:water'}");
        assertTrue(type.matches(water));
        assertFalse(type.matches(stone));

        var fluidTag = roundTrip(new FluidTagRule(TagKey.m_203882_(Registries.f_256808_, new ResourceLocation("xyutiltest", "wet"))),
            "{'predicate_type':'xycraft_core:fluid_tag_rule','tag':'xyutiltest:wet'}");
        assertTrue(fluidTag.matches(water));
        assertFalse(fluidTag.matches(stone));

        // BlockPropertyRule gets no JSON round trip here; it matches a state that has the age
        // property and fails on stone, which lacks it.
        var property = new BlockPropertyRule<>(CropBlock.AGE);
        assertTrue(property.matches(aged));
        assertFalse(property.matches(stone));
    }

    @Test
    void unknownPredicateTypeThrows() {
        TestGame.load();
        var error = assertThrows(RuntimeException.class, () -> CodecUtils.decodeRuleTest(
            JsonParser.parseString("{'predicate_type':'xycraft_core:nope','block':'minecraft:stone'}")));
        // An unknown predicate type surfaces as a RuntimeException with this fixed message.
        assertEquals("Failed to parse json rule test.", error.getMessage());
    }
}
