/*
 * Data generator that writes blockstate and model JSON for every block in the content registry
 * whose model type is not Custom. The model type selects one of three builders: plain cube,
 * connected texture, or cloud. Cloud models stack two full-cube elements: an emissive, unshaded
 * cloud layer that is tinted either by a fixed color or by tint index 0, and a second textured
 * layer. Subclasses can call the protected builders directly for blocks they handle themselves,
 * and can pass cutout, translucent or their own consumer to adjust connected models before they
 * are closed.
 */
package tv.melsatra.xycraft.core.data;

import java.util.function.Consumer;

import net.minecraft.core.Direction;
import net.minecraft.data.PackOutput;
import net.minecraftforge.client.model.generators.BlockModelBuilder;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.client.model.generators.ModelBuilder;
import net.minecraftforge.common.data.ExistingFileHelper;

import tv.melsatra.xycraft.core.content.BlockContent;
import tv.melsatra.xycraft.core.content.ContentRegistry;
import tv.melsatra.xycraft.core.content.blocks.CoreStateProperties;

public abstract class BlockStateDataGen extends BlockStateProvider {
    protected final String _modId;
    /**
     * Source of the block list walked in registerStatesAndModels.
     */
    protected final ContentRegistry registryCache;

    /**
     * Render type written into every cloud model built here.
     */
    private static final String render_type = "cutout";

    public BlockStateDataGen(PackOutput output, ContentRegistry registry, String modId, ExistingFileHelper exFileHelper) {
        super(output, modId, exFileHelper);
        this._modId = modId;
        this.registryCache = registry;
    }

    @Override
    protected void registerStatesAndModels() {
        // Custom blocks are filtered out here, so their states and models must be produced
        // elsewhere.
        registryCache.ListOfBlocks.stream().filter(blockContent -> blockContent.getModelType() != BlockModelType.Custom).forEach(this::handleModel);
    }

    private void handleModel(BlockContent content) {
        // Each enum value has a branch; the Custom case is an empty no-op that the filter above
        // keeps from being reached.
        switch (content.getModelType()) {
            case Block -> buildSimpleBlock(content);
            // Connected blocks use the default paths from the two-argument overload and are closed
            // with the cutout render type.
            case Connected -> buildConnectedBlock(content, this::cutout);
            case Cloud -> buildCloudBlock(content);

            case Custom -> {
            }
        }
    }

    /**
     * OVERRIDE ME!
     *
     * @param builder The model builder that will allow you to setup necessary conditions as needed
     */
    protected void simple(ConnectedModelProvider<?> builder) {
    }

    /**
     * Build a cloud pillar block state
     *
     * @param blockContent      Content holding the object.
     * @param verticalModel     Y positioned model
     * @param horizontalModel   X/Z positioned model
     */
    protected void buildCloudPillar(BlockContent blockContent, BlockModelBuilder verticalModel, BlockModelBuilder horizontalModel) {
        // Six variants, one for each Spawnable and Axis pair; the models do not depend on
        // Spawnable. Y uses the vertical model unrotated, Z tips the horizontal model 90 degrees
        // on X, and X adds a further 90 degrees on Y so the pillar faces east-west.
        getVariantBuilder(blockContent.block())
                .partialState()
                .with(CoreStateProperties.Spawnable, false)
                .with(CoreStateProperties.Axis, Direction.Axis.Y)
                .modelForState()
                .modelFile(verticalModel)
                .addModel()
                .partialState()
                .with(CoreStateProperties.Spawnable, false)
                .with(CoreStateProperties.Axis, Direction.Axis.Z)
                .modelForState()
                .modelFile(horizontalModel)
                .rotationX(90)
                .addModel()
                .partialState()
                .with(CoreStateProperties.Spawnable, false)
                .with(CoreStateProperties.Axis, Direction.Axis.X)
                .modelForState()
                .modelFile(horizontalModel)
                .rotationX(90)
                .rotationY(90)
                .addModel()

                .partialState()
                .with(CoreStateProperties.Spawnable, true)
                .with(CoreStateProperties.Axis, Direction.Axis.Y)
                .modelForState()
                .modelFile(verticalModel)
                .addModel()
                .partialState()
                .with(CoreStateProperties.Spawnable, true)
                .with(CoreStateProperties.Axis, Direction.Axis.Z)
                .modelForState()
                .modelFile(horizontalModel)
                .rotationX(90)
                .addModel()
                .partialState()
                .with(CoreStateProperties.Spawnable, true)
                .with(CoreStateProperties.Axis, Direction.Axis.X)
                .modelForState()
                .modelFile(horizontalModel)
                .rotationX(90)
                .rotationY(90)
                .addModel()
        ;
    }

    /**
     * Build an orientable cloud block model, all textures set to the cloud effect
     *
     * @param modelPath  path, and name, of the model
     * @param parent     the Model inherited, in this world, should be block/block
     * @return BlockModelBuilder
     */
    protected BlockModelBuilder cloudOrientable(String modelPath, String parent) {
        // Every texture key starts out on the cloud effect, so a texture left unchanged by the
        // caller still resolves.
        BlockModelBuilder model = models()
                .withExistingParent(modelPath, parent)
                .texture("particle", CoreResources.CloudFX)
                .texture("cloud", CoreResources.CloudFX)
                .texture("side", CoreResources.CloudFX)
                .texture("top", CoreResources.CloudFX)
                .texture("bottom", CoreResources.CloudFX)
                .renderType(render_type);

        // The cloud element has shading off so its lighting does not darken it.
        ModelBuilder.ElementBuilder elementCloud = model.element()
                .shade(false)
                .from(0, 0, 0)
                .to(16, 16, 16)
                ;
        // A second cube with the same bounds, for the top, bottom and side textures.
        ModelBuilder.ElementBuilder elementPillar = model.element().from(0, 0, 0).to(16, 16, 16);
        // element() has already added both elements to the model, so the loop only fills in their
        // six faces each.
        for (Direction direction : Direction.values()) {
            // Cloud faces glow at full block and sky light (15, 15), skip ambient occlusion and
            // take tint index 0 for color from the block's color handler.
            elementCloud = elementCloud.face(direction)
                    .texture("#cloud")
                    .emissivity(15, 15)
                    .cullface(direction)
                    .tintindex(0)
                    .ao(false)
                    .end();
            // UP maps to #top, DOWN to #bottom and the four horizontal faces to #side; only the
            // top face is turned upside down.
            elementPillar = elementPillar.face(direction)
                    .texture(direction.m_122434_() == Direction.Axis.Y
                            ? direction == Direction.UP ? "#top" : "#bottom"
                            : "#side")
                    .rotation(direction == Direction.UP ? ModelBuilder.FaceRotation.UPSIDE_DOWN : ModelBuilder.FaceRotation.ZERO)
                    .cullface(direction)
                    .end();
        }

        return model;
    }

    /**
     * Build a cloud pillar block model, all textures set to the cloud effect
     *
     * @param modelPath  path, and name, of the model
     * @param parent     the Model inherited, in this world, should be block/block
     * @param blockContent content whose color tints the cloud layer
     * @return BlockModelBuilder
     */
    protected BlockModelBuilder cloudModelPillar(String modelPath, String parent, BlockContent blockContent) {
        // Same two-layer layout as cloudOrientable, but both Y-axis faces share the single end
        // texture.
        BlockModelBuilder model = models()
                .withExistingParent(modelPath, parent)
                .texture("particle", CoreResources.CloudFX)
                .texture("cloud", CoreResources.CloudFX)
                .texture("side", CoreResources.CloudFX)
                .texture("end", CoreResources.CloudFX)
                .renderType(render_type);

        ModelBuilder.ElementBuilder elementCloud = model.element()
                .shade(false)
                .from(0, 0, 0)
                .to(16, 16, 16)
                ;
        ModelBuilder.ElementBuilder elementPillar = model.element().from(0, 0, 0).to(16, 16, 16);
        for (Direction direction : Direction.values()) {
            var cloudFace = elementCloud.face(direction)
                    .texture("#cloud")
                    .emissivity(15, 15)
                    .cullface(direction)
                    .ao(false);
            // A color of -1 means no fixed color; the face then takes tint index 0, so its color
            // comes from the block's color handler at runtime instead of being baked into the
            // model.
            var color = blockContent.getColor();
            if (color != -1) {
                cloudFace.color(color);
            } else {
                cloudFace.tintindex(0);
            }
            elementCloud = cloudFace.end();

            elementPillar = elementPillar.face(direction)
                    .texture(direction.m_122434_() == Direction.Axis.Y
                            ? "#end"
                            : "#side")
                    .rotation(direction == Direction.UP ? ModelBuilder.FaceRotation.UPSIDE_DOWN : ModelBuilder.FaceRotation.ZERO)
                    .cullface(direction)
                    .end();
        }

        return model;
    }

    /**
     * end() returns the parent model builder, so the render type lands on the model JSON rather
     * than on the loader section.
     */
    protected void cutout(ConnectedModelProvider<?> builder) {
        builder.end().renderType("cutout");
    }

    protected void translucent(ConnectedModelProvider<?> builder) {
        builder.end().renderType("translucent");
    }


    /**
     * Build a connected texture block model and its block state
     *
     * @param blockContent         Content holding the object.
     * @param modelPath            path, and name, of the model; also the connected texture
     * @param modelPathSingle      texture used for the unconnected state
     * @param builder              action delegate with the connect model origin
     */
    protected void buildConnectedBlock(BlockContent blockContent, String modelPath, String modelPathSingle, Consumer<ConnectedModelProvider<?>> builder) {
        // The caller gives both texture locations explicitly; the model path also serves as the
        // connected texture.
        ConnectedModelProvider<?> model = models().withExistingParent(modelPath, "block/block")
                .texture("texture_single", modelPathSingle)
                .texture("texture_connected", modelPath)
                .customLoader(ConnectedModelProvider::new);

        // The consumer runs before end() so it can still set loader options such as tint and
        // emissivity.
        builder.accept(model);

        // simpleBlock writes a single-variant blockstate that uses the finished model for every
        // state.
        simpleBlock(blockContent.block(), model.end());
    }

    protected void buildConnectedBlock(BlockContent blockContent, Consumer<ConnectedModelProvider<?>> builder) {
        // Texture paths are derived from the content's model path; with mod id xycraft_core and
        // model path glass, they become xycraft_core:block/connected/glass_single and
        // xycraft_core:block/connected/glass.
        ConnectedModelProvider<?> model = models().withExistingParent(blockContent.modelPath(), "block/block")
                .texture("texture_single", _modId + ":block/connected/" + blockContent.modelPath() + "_single")
                .texture("texture_connected", _modId + ":block/connected/" + blockContent.modelPath())
                .customLoader(ConnectedModelProvider::new);

        builder.accept(model);
        simpleBlock(blockContent.block(), model.end());
    }


    protected void buildSimpleBlock(BlockContent blockContent) {
        // Uses the provider's default cube model for the block.
        simpleBlock(blockContent.block());
    }

    protected void buildCloudBlock(BlockContent blockContent) {
        // The model is named after the id's path, and its tex key is repointed to the block's own
        // texture, replacing the cloud-effect default that cloudModel set.
        var model = cloudModel(blockContent.id().m_135815_(), blockContent.getColor())
                .texture("tex", _modId + ":block/" + blockContent.modelPath());
        simpleBlock(blockContent.block(), model);
    }

    protected void buildCloudBlock(Iterable<BlockContent> wrappers) {
        // Same per-block steps as the single overload, applied to each entry.
        wrappers
                .forEach(blockContent -> {
                    var model = cloudModel(blockContent.id().m_135815_(), blockContent.getColor())
                            .texture("tex", _modId + ":block/" + blockContent.modelPath());
                    simpleBlock(blockContent.block(), model);
                });
    }

    protected BlockModelBuilder cloudModel(String modelPath, int color) {
        // The tex key defaults to the cloud effect so the model stays valid until a caller sets
        // it.
        BlockModelBuilder model = models()
                .withExistingParent(modelPath, "block/block")
                .texture("particle", CoreResources.CloudFX)
                .texture("cloud", CoreResources.CloudFX)
                .texture("tex", CoreResources.CloudFX)
                .renderType(render_type);

        // The guard stops a second call with the same path from adding another pair of elements
        // when the provider returns a model it has already built.
        if (model.getElementCount()==0) {
            var element = model.element().shade(false).from(0, 0, 0).to(16, 16, 16)                    .emissivity(15, 15)
                    .ao(false);

            // The color is set on the element as well as on each face; the faces below still
            // choose between the fixed color and tint index 0.
            element.color(color);
            for (var direction : Direction.values()) {
                buildCloudFace(element, "#cloud",  color,direction);
            }
            // The second element draws #tex on all six faces with default shading, no emissivity
            // and no tint.
            element.end()
                    .element()
                    .from(0, 0, 0)
                    .to(16, 16, 16)
                    .face(Direction.DOWN).texture("#tex").cullface(Direction.DOWN).end()
                    .face(Direction.UP).texture("#tex").cullface(Direction.UP).end()
                    .face(Direction.NORTH).texture("#tex").cullface(Direction.NORTH).end()
                    .face(Direction.SOUTH).texture("#tex").cullface(Direction.SOUTH).end()
                    .face(Direction.WEST).texture("#tex").cullface(Direction.WEST).end()
                    .face(Direction.EAST).texture("#tex").cullface(Direction.EAST).end();
        }

        return model;
    }

    /**
     * Shared face setup: full emissivity, no ambient occlusion and culling against the same side;
     * -1 selects tint index 0, and any other value is written as a fixed face color.
     */
    private void buildCloudFace(ModelBuilder.ElementBuilder element, String tex, int color, Direction dir) {
        var face = element.face(dir).texture(tex).emissivity(15, 15).ao(false).cullface(dir);
        if (color == -1) {
            face.tintindex(0);
        } else {
            face.color(color);
        }
        // The returned element builder is ignored because the face changes are made on the builder
        // passed in.
        face.end();
    }

    /**
     * Unlike cloudModel, this has no element-count guard, and both layers go through
     * buildCloudFace, so the #tex layer is also unshaded, emissive and colored the same way as the
     * cloud layer.
     */
    protected BlockModelBuilder cloudModelTintable(String modelPath, BlockContent blockContent) {
        BlockModelBuilder model = models()
                .withExistingParent(modelPath, "block/block")
                .texture("particle", CoreResources.CloudFX)
                .texture("cloud", CoreResources.CloudFX)
                .texture("tex", CoreResources.CloudFX)
                .renderType(render_type);

        var element = model.element().shade(false).from(0, 0, 0).to(16, 16, 16);
        for (var direction : Direction.values()) {
            buildCloudFace(element, "#cloud", blockContent.getColor(), direction);
        }

        // element() adds a fresh element to the model; the variable is reused only to fill in the
        // second layer's faces.
        element = model.element().shade(false).from(0, 0, 0).to(16, 16, 16);
        for (var direction : Direction.values()) {
            buildCloudFace(element, "#tex", blockContent.getColor(), direction);
        }
        return model;
    }
}
