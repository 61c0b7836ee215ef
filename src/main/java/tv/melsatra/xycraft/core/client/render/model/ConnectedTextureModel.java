/*
 * Builds and bakes a block model whose six faces are each split into four quadrants, and each
 * quadrant picks one of five texture regions depending on which neighbours the face connects to.
 * Loader reads the JSON options into a ConnectedTextureModel, whose constructor precomputes the
 * per-quadrant elements with remapped UVs. bake turns those elements into a fixed table of quads
 * for every face, quadrant and Adjacency. At render time Baked.getModelData asks the
 * ConnectedTextureHandler about each enabled face's four plane neighbours and corners, stores the
 * chosen Adjacency per quadrant in a Data object, and getQuads reads that Data to pick one
 * prebaked quad per quadrant.
 */
package tv.melsatra.xycraft.core.client.render.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.math.Transformation;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockElement;
import net.minecraft.client.renderer.block.model.BlockElementFace;
import net.minecraft.client.renderer.block.model.BlockFaceUV;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ModelState;
import net.minecraft.client.resources.model.UnbakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.ChunkRenderTypeSet;
import net.minecraftforge.client.RenderTypeGroup;
import net.minecraftforge.client.model.ForgeFaceData;
import net.minecraftforge.client.model.IDynamicBakedModel;
import net.minecraftforge.client.model.SimpleModelState;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.client.model.data.ModelProperty;
import net.minecraftforge.client.model.geometry.IGeometryBakingContext;
import net.minecraftforge.client.model.geometry.IGeometryLoader;
import net.minecraftforge.client.model.geometry.IUnbakedGeometry;
import net.minecraftforge.client.model.geometry.UnbakedGeometryHelper;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

import tv.melsatra.xycraft.core.client.render.texture.ConnectedTextureHandler;

public class ConnectedTextureModel implements IUnbakedGeometry<ConnectedTextureModel>
{
	/**
	 * For each axis, indexed by the ordinal returned from m_122434_(), four directions in cyclic
	 * order around a face on that axis; quadrant i lies between entries i and (i + 1) % 4, which
	 * is how both the constructor and getModelData pair them.
	 */
	private static final Direction[][] AXIS_PLANE_DIRECTIONS = new Direction[][]{
			{Direction.UP, Direction.NORTH, Direction.DOWN, Direction.SOUTH},
			{Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST},
			{Direction.UP, Direction.EAST, Direction.DOWN, Direction.WEST}
	};

	private final ConnectedTextureHandler connectionHandler;
	private final EnumSet<Direction> enabledFaces;
	/**
	 * Indexed by face m_122411_() and quadrant; each element carries one face using the base
	 * texture's full-range UVs.
	 */
	private final BlockElement[][] baseElements;
	/**
	 * Indexed by face, quadrant and Adjacency ordinal, so all five UV variants of every quadrant
	 * exist ahead of time and none are built during rendering.
	 */
	private final BlockElement[][][] faceElements;

	public ConnectedTextureModel(ConnectedTextureHandler connectionHandler, EnumSet<Direction> enabledFaces, int baseTintIndex, int baseEmissivity, int tintIndex, int emissivity)
	{
		this.connectionHandler = connectionHandler;
		this.enabledFaces = enabledFaces;

		baseElements = new BlockElement[6][4];
		faceElements = new BlockElement[6][4][5];

		Vec3i center = new Vec3i(8, 8, 8);

		// The emissivity value is passed twice, once for each light slot of the face data, with -1
		// as the colour.
		ForgeFaceData emissiveFace = new ForgeFaceData(-1, emissivity, emissivity, true);
		ForgeFaceData nonemissiveFace = new ForgeFaceData(-1, baseEmissivity, baseEmissivity, true);

		for(Direction face : Direction.values())
		{
			Direction[] planeDirections = AXIS_PLANE_DIRECTIONS[face.m_122434_().ordinal()];
			for(int i = 0; i < 4; i++)
			{
				// Corner of this face quadrant in 0..16 block space
				Vec3i corner = face.m_122436_()
								  .m_121955_(planeDirections[i].m_122436_())
								  .m_121955_(planeDirections[(i + 1) % 4].m_122436_())
								  .m_7918_(1, 1, 1)
								  .m_142393_(8);

				// Math.min and Math.max order the centre and corner per axis so the element's from
				// point is never above its to point, whichever side of the centre the quadrant
				// lies on.
				BlockElement element = new BlockElement(
						new Vector3f(
								Math.min(center.m_123341_(), corner.m_123341_()),
								Math.min(center.m_123342_(), corner.m_123342_()),
								Math.min(center.m_123343_(), corner.m_123343_())
						),
						new Vector3f(
								Math.max(center.m_123341_(), corner.m_123341_()),
								Math.max(center.m_123342_(), corner.m_123342_()),
								Math.max(center.m_123343_(), corner.m_123343_())
						),
						Map.of(),
						null,
						true
				);

				// UVs are put through Adjacency.NONE, which returns them unchanged: with u0 = 0
				// and u1 = 16, getU(u) = 0 + 16 * (u / 16) = u.
				baseElements[face.m_122411_()][i] = new BlockElement(
						element.f_111308_,
						element.f_111309_,
						Map.of(face, new BlockElementFace(face, baseTintIndex, "", new BlockFaceUV(Adjacency.NONE.remap(element.m_111320_(face)), 0), nonemissiveFace)),
						null,
						true
				);

				for(Adjacency adjacency : Adjacency.values())
				{
					faceElements[face.m_122411_()][i][adjacency.ordinal()] = new BlockElement(
							element.f_111308_,
							element.f_111309_,
							Map.of(face, new BlockElementFace(face, tintIndex, "", new BlockFaceUV(adjacency.remap(element.m_111320_(face)), 0), emissiveFace)),
							null,
							true
					);
				}
			}
		}
	}

	@Override
	public BakedModel bake(IGeometryBakingContext context, ModelBaker bakery, Function<Material, TextureAtlasSprite> spriteGetter, ModelState modelState, ItemOverrides overrides, ResourceLocation modelLocation)
	{
		ModelState state = modelState;
		Transformation rootTransform = context.getRootTransform();
		// A non-identity root transform from the model JSON is folded into a new SimpleModelState
		// so every baked quad picks it up.
		if (!rootTransform.isIdentity())
			state = new SimpleModelState(modelState.m_6189_().m_121096_(rootTransform), modelState.m_7538_());

		List<BakedQuad>[] baseQuads;
		// The base layer is optional; without a "base" material baseQuads stays null and getQuads
		// adds only the four connected quads per face.
		if(!context.hasMaterial("base"))
			baseQuads = null;
		else
		{
			TextureAtlasSprite baseSprite = spriteGetter.apply(context.getMaterial("base"));
			baseQuads = new List[6];
			for(int i = 0; i < 6; i++)
			{
				baseQuads[i] = new ArrayList<>();
				// Each base element holds exactly one face, built with Map.of in the constructor,
				// so iterator().next() always gets that face.
				for(BlockElement element : baseElements[i])
				{
					baseQuads[i].add(
							UnbakedGeometryHelper.bakeElementFace(
							element,
							element.f_111310_.values().iterator().next(),
							baseSprite,
							Direction.values()[i],
							state,
							modelLocation
					));
				}
			}
		}

		// Slot order matters: Adjacency.texture indexes this array, so slot 0 must be the single
		// texture and slot 1 the connected one, while slot 2 is only the particle.
		TextureAtlasSprite[] sprites = {
				spriteGetter.apply(context.getMaterial("texture_single")),
				spriteGetter.apply(context.getMaterial("texture_connected")),
				spriteGetter.apply(context.getMaterial("particle"))
		};

		// With no "particle" material, the single texture is used for particles.
		if(!context.hasMaterial("particle"))
			sprites[2] = sprites[0];

		BakedQuad[][][] quads = new BakedQuad[6][4][5];

		for(int i = 0; i < 6; i++)
		{
			for(int j = 0; j < 4; j++)
			{
				for(int k = 0; k < 5; k++)
				{
					BlockElement element = faceElements[i][j][k];
					quads[i][j][k] = UnbakedGeometryHelper.bakeElementFace(
							element,
							element.f_111310_.values().iterator().next(),
							Adjacency.values()[k].choose(sprites),
							Direction.values()[i],
							state,
							modelLocation
					);
				}
			}
		}

		ResourceLocation renderTypeHint = context.getRenderTypeHint();
		// Without a render type hint the group is EMPTY, which makes Baked fall back to the
		// default render types.
		RenderTypeGroup renderTypes = renderTypeHint != null ? context.getRenderType(renderTypeHint) : RenderTypeGroup.EMPTY;
		return new Baked(connectionHandler, enabledFaces, baseQuads, quads, sprites[2], overrides, context.getTransforms(), renderTypes);
	}

	@Override
	public void resolveParents(Function<ResourceLocation, UnbakedModel> modelGetter, IGeometryBakingContext context) {}

	/**
	 * Each constant holds which sprite slot to use and the 16x16 UV sub-rectangle it maps a
	 * quadrant into; the order of constants is the third index of faceElements and the prebaked
	 * quads.
	 */
	private enum Adjacency
	{
		NONE(0, 0, 0, 16, 16),
		HORIZONTAL(1, 8, 0, 16, 8),
		VERTICAL(1, 0, 8, 8, 16),
		BOTH_WITH_CORNER(1, 0, 0, 8, 8),
		BOTH_NO_CORNER(1, 8, 8, 16, 16);

		private final int texture;
		private final int u0, v0, u1, v1;

		Adjacency(int texture, int u0, int v0, int u1, int v1)
		{
			this.texture = texture;
			this.u0 = u0;
			this.v0 = v0;
			this.u1 = u1;
			this.v1 = v1;
		}

		public TextureAtlasSprite choose(TextureAtlasSprite[] sprites)
		{
			return sprites[texture];
		}

		/**
		 * Linearly scales u from 0..16 into u0..u1; for HORIZONTAL (u0 = 8, u1 = 16), u = 0 gives
		 * 8 and u = 8 gives 8 + 8 * 0.5 = 12.
		 */
		public float getU(float u)
		{
			return u0 + (u1 - u0) * (u / 16.0F);
		}

		public float getV(float v)
		{
			return v0 + (v1 - v0) * (v / 16.0F);
		}

		/**
		 * Maps the four values as u, v, u, v, so the array must hold at least four entries.
		 */
		public float[] remap(float[] uvs)
		{
			return new float[]{getU(uvs[0]), getV(uvs[1]), getU(uvs[2]), getV(uvs[3])};
		}

		/**
		 * The corner flag is checked first; getModelData only sets it when both sides connect, so
		 * with corner true the result is BOTH_WITH_CORNER, and with both sides but no corner it is
		 * BOTH_NO_CORNER.
		 */
		private static Adjacency of(boolean horizontal, boolean vertical, boolean corner)
		{
			if(corner) return BOTH_WITH_CORNER;
			if(horizontal) return vertical ? BOTH_NO_CORNER : HORIZONTAL;
			return vertical ? VERTICAL : NONE;
		}
	}

	private static final class Baked implements IDynamicBakedModel
	{
		private final ConnectedTextureHandler connectionHandler;
		private final EnumSet<Direction> enabledFaces;
		/**
		 * Null when the model has no "base" material; otherwise six lists indexed by face
		 * m_122411_().
		 */
		@Nullable private final List<BakedQuad>[] baseQuads;
		private final BakedQuad[][][] quads;
		private final TextureAtlasSprite particleTexture;
		private final ItemOverrides overrides;
		private final ItemTransforms transforms;
		private final ChunkRenderTypeSet blockRenderTypes;
		private final List<RenderType> itemRenderTypes;
		private final List<RenderType> fabulousItemRenderTypes;

		private Baked(ConnectedTextureHandler connectionHandler, EnumSet<Direction> enabledFaces, @Nullable List<BakedQuad>[] baseQuads, BakedQuad[][][] quads, TextureAtlasSprite particleTexture, ItemOverrides overrides, ItemTransforms transforms, RenderTypeGroup renderTypes)
		{
			this.connectionHandler = connectionHandler;
			this.enabledFaces = enabledFaces;
			this.baseQuads = baseQuads;
			this.quads = quads;
			this.particleTexture = particleTexture;
			this.overrides = overrides;
			this.transforms = transforms;

			// An empty group leaves all three fields null, which the getRenderTypes overrides read
			// as "use the default".
			this.blockRenderTypes = !renderTypes.isEmpty() ? ChunkRenderTypeSet.of(renderTypes.block()) : null;
			this.itemRenderTypes = !renderTypes.isEmpty() ? List.of(renderTypes.entity()) : null;
			this.fabulousItemRenderTypes = !renderTypes.isEmpty() ? List.of(renderTypes.entityFabulous()) : null;
		}

		@Override
		public @NotNull List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, @NotNull RandomSource rand, @NotNull ModelData extraData, @Nullable RenderType renderType)
		{
			// Every quad is tied to a face, so a null side and any face not listed as enabled both
			// give an empty list.
			if(side != null && enabledFaces.contains(side))
			{
				int faceIdx = side.m_122411_();
				Data data = extraData.get(Data.PROPERTY);

				// Capacity is four connected quads plus four base quads when a base layer exists.
				ArrayList<BakedQuad> quads = new ArrayList<>(4 + (baseQuads != null ? 4 : 0));
				if(baseQuads != null) quads.addAll(baseQuads[faceIdx]);

				for(int i = 0; i < 4; i++)
				{
					// Without Data from getModelData every quadrant falls back to NONE, the
					// unconnected look.
					Adjacency adjacency = data != null ? data.adjacency[faceIdx][i] : Adjacency.NONE;
					quads.add(this.quads[faceIdx][i][adjacency.ordinal()]);
				}
				return quads;
			}
			return List.of();
		}

		@Override
		public @NotNull ModelData getModelData(@NotNull BlockAndTintGetter level, @NotNull BlockPos pos, @NotNull BlockState state, @NotNull ModelData modelData)
		{
			Data data = new Data();

			// Only enabled faces are filled in; adjacency rows for other faces stay null, which is
			// harmless because getQuads never reads disabled faces.
			for(Direction face : enabledFaces)
			{
				Direction[] directions = AXIS_PLANE_DIRECTIONS[face.m_122434_().ordinal()];
				boolean[] sideStates = new boolean[4];

				// First pass: one connection check per plane direction, so each side's result is
				// shared by the two quadrants that touch it.
				for(int i = 0; i < directions.length; i++)
					sideStates[i] = connectionHandler.shouldConnectTexture(level, pos, state, face, directions[i]);

				int faceIndex = face.m_122411_();
				for(int i = 0; i < directions.length; i++)
				{
					int j = (i + 1) % directions.length;
					boolean side1 = sideStates[i], side2 = sideStates[j];
					// The diagonal check runs only when both neighbouring sides connect, thanks to
					// short-circuit evaluation.
					boolean corner = side1 && side2 && connectionHandler.shouldConnectTexture(level, pos, state, face, directions[i], directions[j]);
					// The even-indexed direction of the plane always goes in the horizontal slot:
					// for even i that is side1, for odd i it is side2 because j = i + 1 is even (j
					// wraps to 0 when i is 3).
					data.adjacency[faceIndex][i] = i % 2 == 0 ? Adjacency.of(side1, side2, corner) : Adjacency.of(side2, side1, corner);
				}
			}

			// Derives a copy of the incoming model data with this Data added rather than changing
			// what was passed in.
			return modelData.derive().with(Data.PROPERTY, data).build();
		}

		@Override
		public boolean m_7541_()
		{
			return true;
		}

		@Override
		public boolean m_7539_()
		{
			return true;
		}

		@Override
		public boolean m_7547_()
		{
			return true;
		}

		@Override
		public boolean m_7521_()
		{
			return false;
		}

		@Override
		public @NotNull TextureAtlasSprite m_6160_()
		{
			return particleTexture;
		}

		@Override
		public @NotNull ItemOverrides m_7343_()
		{
			return overrides;
		}

		@Override
		public @NotNull ItemTransforms m_7442_()
		{
			return transforms;
		}

		@Override
		public @NotNull ChunkRenderTypeSet getRenderTypes(@NotNull BlockState state, @NotNull RandomSource rand, @NotNull ModelData data)
		{
			if (blockRenderTypes != null)
				return blockRenderTypes;

			return IDynamicBakedModel.super.getRenderTypes(state, rand, data);
		}

		@Override
		public @NotNull List<RenderType> getRenderTypes(@NotNull ItemStack itemStack, boolean fabulous)
		{
			if (!fabulous)
			{
				if (itemRenderTypes != null)
					return itemRenderTypes;
			}
			else if (fabulousItemRenderTypes != null)
				return fabulousItemRenderTypes;

			return IDynamicBakedModel.super.getRenderTypes(itemStack, fabulous);
		}
	}

	/**
	 * Per-position result of getModelData, carried to getQuads under PROPERTY; adjacency is
	 * indexed by face m_122411_() and quadrant.
	 */
	private static final class Data
	{
		private static final ModelProperty<Data> PROPERTY = new ModelProperty<>();

		private final Adjacency[][] adjacency;

		private Data()
		{
			this.adjacency = new Adjacency[6][4];
		}
	}

	public static class Loader implements IGeometryLoader<ConnectedTextureModel>
	{
		@Override
		public ConnectedTextureModel read(JsonObject jsonObject, JsonDeserializationContext deserializationContext) throws JsonParseException
		{
			ConnectedTextureHandler connectionHandler = parseConnectionHandler(jsonObject);
			EnumSet<Direction> faces = parseEnabledFaces(jsonObject);
			// Tint indices default to -1 and emissivity values to 0 when the keys are missing.
			int baseTintIndex = GsonHelper.m_13824_(jsonObject, "base_tint_index", -1);
			int baseEmissivity = GsonHelper.m_13824_(jsonObject, "base_emissivity", 0);
			int tintIndex = GsonHelper.m_13824_(jsonObject, "tint_index", -1);
			int emissivity = GsonHelper.m_13824_(jsonObject, "emissivity", 0);

			return new ConnectedTextureModel(connectionHandler, faces, baseTintIndex, baseEmissivity, tintIndex, emissivity);
		}

		private ConnectedTextureHandler parseConnectionHandler(JsonObject jsonObject)
		{
			// Defaults to "delegate"; "same_block" and "delegate" are fixed names, a leading "#"
			// is read as a block tag id, and any other value throws JsonParseException.
			String handlerName = GsonHelper.m_13851_(jsonObject, "connection_handler", "delegate");

			return switch(handlerName)
			{
				case "same_block" -> ConnectedTextureHandler.isSameBlock();
				case "delegate" -> ConnectedTextureHandler.fromBlock();
				default ->
				{
					if(handlerName.startsWith("#"))
						yield ConnectedTextureHandler.hasTag(TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(handlerName.substring(1))));
					throw new JsonParseException("Invalid connection handler: " + handlerName);
				}
			};
		}

		private EnumSet<Direction> parseEnabledFaces(JsonObject jsonObject)
		{
			// A missing "faces" key enables all six faces, while an empty array enables none.
			if(!jsonObject.has("faces"))
				return EnumSet.allOf(Direction.class);

			EnumSet<Direction> faces = EnumSet.noneOf(Direction.class);
			for(JsonElement element : jsonObject.getAsJsonArray("faces"))
			{
				// An unknown name gives null and is rejected; a name listed twice is kept only
				// once because faces is an EnumSet.
				Direction face = Direction.m_122402_(element.getAsString());
				if(face == null) throw new JsonParseException("Invalid face: " + element.getAsString());
				faces.add(face);
			}
			return faces;
		}
	}
}
