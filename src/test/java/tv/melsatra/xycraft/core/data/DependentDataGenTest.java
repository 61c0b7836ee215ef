/*
 * Drives the core's block-state and item-model providers the way a dependent mod would, against
 * the xytest fixture content, and checks the JSON written under assets/xytest. generate() builds a
 * DataGenerator over the temp directory, registers both providers and runs it. The item provider's
 * registerModels covers every fixture block plus the gear item. read, model and cloudFace then
 * walk the output files. The second test switches two fixture blocks' model types, which live on
 * shared static content, and restores them in a finally block.
 */
package tv.melsatra.xycraft.core.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonObject;

import net.minecraft.data.DataGenerator;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tv.melsatra.xycraft.core.TestGame;
import tv.melsatra.xycraft.core.content.CustomColors;
import tv.melsatra.xytest.TestContent;
import tv.melsatra.xytest.XyTestMod;

class DependentDataGenTest {
    @TempDir
    Path dir;

    // What a dependent mod's GatherDataEvent listener adds for its client data.
    private void generate() {
        TestGame.load();
        var gen = new DataGenerator(dir);
        var helper = new ExistingFileHelper();
        // The empty body creates an anonymous subclass with no overrides, so each block's output
        // comes from the provider's own per-type rules.
        gen.addProvider(true, new BlockStateDataGen(gen.getPackOutput(), TestContent.Registry, XyTestMod.ModId, helper) {
        });
        gen.addProvider(true, new ItemModelDataGen(gen.getPackOutput(), XyTestMod.ModId, helper) {
            @Override
            protected void registerModels() {
                // Every listed block gets an item model through customModel, and the gear item is
                // added on its own; the assertions show block items parent their block model while
                // the gear gets a layer0 texture.
                TestContent.Registry.ListOfBlocks.forEach(this::customModel);
                customModel(TestContent.Gear);
            }
        });
        gen.run();
    }

    private JsonObject read(String path) throws Exception {
        return CoreDataRunTest.read(dir.resolve("assets/xytest/" + path + ".json"));
    }

    /**
     * Returns the model of the variant keyed by the empty string; a blockstate file without that
     * variant makes getAsJsonObject return null and the chain throw.
     */
    private String model(String state) throws Exception {
        return read("blockstates/" + state).getAsJsonObject("variants").getAsJsonObject("").get("model").getAsString();
    }

    private JsonObject cloudFace(String model) throws Exception {
        // Returns the north face of the first model element, where the cloud tests look for
        // forge_data colour and tintindex.
        return read("models/block/" + model).getAsJsonArray("elements").get(0).getAsJsonObject().getAsJsonObject("faces").getAsJsonObject("north");
    }

    @Test
    void fixtureGetsSimpleConnectedAndCloudModels() throws Exception {
        generate();
        assertEquals("xytest:block/reinforced_glass", model("reinforced_glass"));
        var glass = read("models/block/reinforced_glass");
        assertEquals("minecraft:block/cube_all", glass.get("parent").getAsString());
        assertEquals("xytest:block/reinforced_glass", glass.getAsJsonObject("textures").get("all").getAsString());
        assertEquals("xytest:block/reinforced_glass", read("models/item/reinforced_glass").get("parent").getAsString());

        // lamp_red points at the shared lamp model, and lamp_blue's item model below also parents
        // it, so colour variants share one connected-texture model.
        assertEquals("xytest:block/lamp", model("lamp_red"));
        var lamp = read("models/block/lamp");
        assertEquals("xycraft_core:connected_textures", lamp.get("loader").getAsString());
        assertEquals("{\"texture_single\":\"xytest:block/connected/lamp_single\",\"texture_connected\":\"xytest:block/connected/lamp\"}", lamp.get("textures").toString());
        assertEquals("minecraft:cutout", lamp.get("render_type").getAsString());
        // Joins five connection fields into one string so one comparison checks them all, in the
        // order handler, base tint index, tint index, base emissivity, emissivity.
        assertEquals("same_block -1 -1 0 0", String.join(" ", lamp.get("connection_handler").getAsString(), lamp.get("base_tint_index").toString(),
            lamp.get("tint_index").toString(), lamp.get("base_emissivity").toString(), lamp.get("emissivity").toString()));
        assertEquals("xytest:block/lamp", read("models/item/lamp_blue").get("parent").getAsString());

        assertEquals("xytest:block/cloud_green", model("cloud_green"));
        assertEquals("xytest:block/cloud", read("models/block/cloud_green").getAsJsonObject("textures").get("tex").getAsString());
        var face = cloudFace("cloud_green");
        // A cloud block with a colour gets that colour fixed in each face's forge_data and no
        // tintindex, the reverse of the uncoloured case in the next test.
        assertEquals(CustomColors.Green.getColor(), face.getAsJsonObject("forge_data").get("color").getAsInt());
        assertNull(face.get("tintindex"));
        assertEquals("xytest:block/cloud_green", read("models/item/cloud_green").get("parent").getAsString());

        assertEquals("{\"layer0\":\"xytest:item/gear\"}", read("models/item/gear").get("textures").toString());
    }

    @Test
    void cloudWithoutColourIsTintedAndCustomBlocksAreSkipped() throws Exception {
        var glass = TestContent.ReinforcedGlass;
        var torch = TestContent.Torch;
        var glassType = glass.getModelType();
        var torchType = torch.getModelType();
        // The original types were read first and are put back in finally even if generation
        // throws, so the shared fixture blocks do not leak Cloud or Custom into other tests.
        glass.withModelType(BlockModelType.Cloud);
        torch.withModelType(BlockModelType.Custom);
        try {
            generate();
        } finally {
            glass.withModelType(glassType);
            torch.withModelType(torchType);
        }
        var face = cloudFace("reinforced_glass");
        // Without a colour the face falls back to tint index 0 and its forge_data carries no color
        // key.
        assertEquals(0, face.get("tintindex").getAsInt());
        assertFalse(face.getAsJsonObject("forge_data").has("color"));
        // A block set to Custom gets no blockstate, block model or item model file.
        assertFalse(Files.exists(dir.resolve("assets/xytest/blockstates/torch.json")));
        assertFalse(Files.exists(dir.resolve("assets/xytest/models/block/torch.json")));
        assertFalse(Files.exists(dir.resolve("assets/xytest/models/item/torch.json")));
    }
}
