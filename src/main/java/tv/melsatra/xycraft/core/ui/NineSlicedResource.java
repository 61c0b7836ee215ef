/*
 * Loads a nine-slice texture once when constructed, finds its slice boundaries from marker pixels,
 * and then draws it stretched to any requested size. The constructor reads the image named by the
 * ResourceLocation and scans its top row and left column for the colorMask value. From those scans
 * it fills the nine slice rectangles and sets ImageResolution, MinWidth and MinHeight, and render
 * relies on all three. If the resource is absent or fails to load, those fields are 0 and the
 * slices keep the values they were first given.
 */
package tv.melsatra.xycraft.core.ui;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.IOException;
import java.util.Arrays;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Range;

@SuppressWarnings("unused")
public class NineSlicedResource {
	/**
	 * Slices are stored row by row, left to right: 0 to 2 are the top row, 3 to 5 the middle row
	 * and 6 to 8 the bottom row, and render draws them in this order.
	 */
	private final Rectangle[] slices = new Rectangle[9];
	private final ResourceLocation _resource;

	/**
	 * This is the value read from the image that bounds both the row scans and the column scans,
	 * and it divides slice pixel coordinates to give texture coordinates.
	 */
	public final int ImageResolution;
	/**
	 * This is the size of the fixed edges: render subtracts it from the requested size, and
	 * getMinWidth clamps against it.
	 */
	public final int MinWidth;
	public final int MinHeight;

	public NineSlicedResource(ResourceLocation loc) {
		// Delegates with the default marker value.
		this(loc,0x40FF00FF);
	}

	public NineSlicedResource(ResourceLocation loc, int colorMask) {
		_resource = loc;
		// Each slot i starts as Rectangle(i, i, i, i), and that is what remains after either early
		// return below.
		Arrays.setAll(slices,Rectangle::supplier);

		int res = 16;
		// notes[0] and notes[1] are the two marker columns, notes[3] and notes[4] the two marker
		// rows, and notes[2] and notes[5] the right and bottom extents.
		int[] notes = new int[6];
		Optional<Resource> resource = Minecraft.m_91087_().m_91098_().m_213713_(_resource);

		if (resource.isEmpty()) {
			this.ImageResolution = 0;
			this.MinWidth = 0;
			this.MinHeight = 0;

			return;
		}

		NativeImage image;
		// Try-with-resources closes the stream, and an IOException leaves the same zeroed state as
		// a missing resource.
		try (var stream = resource.get().m_215507_()) { image = NativeImage.m_85058_(stream); } catch (IOException e) {
			this.ImageResolution = 0;
			this.MinWidth = 0;
			this.MinHeight = 0;

			return;
		}

		res = image.m_84982_();

		// Marker pixels along the top row and left column divide the image into nine slices.
		for (var x = 0; x < res; ++x) {
			// The index is assigned before the test, so if no pixel matches it ends at res - 1;
			// the next scan then starts at res, never runs, and leaves notes[1] at 0.
			notes[0] = x;

			if (image.m_84985_(x, 0) == colorMask) { break; }
		}

		for (var x = notes[0] + 1; x < res; ++x) {
			notes[1] = x;

			if (image.m_84985_(x, 0) == colorMask) { break; }
		}

		for (var y = 0; y < res; ++y) {
			notes[3] = y;

			if (image.m_84985_(0, y) == colorMask) { break; }
		}

		for (var y = notes[3] + 1; y < res; ++y) {
			notes[4] = y;

			if (image.m_84985_(0, y) == colorMask) { break; }
		}

		// Walks the first marker row. The extent is the last x that still equals colorMask, res -
		// 1 if the whole row matches, and -1 if the pixel at x = 0 already differs.
		for (var x = 0; x < res; ++x) {
			var current = image.m_84985_(x, notes[3]);
			if (current != colorMask) {
				notes[2] = x - 1;

				break;
			} else if (res - 1 == x) {
				notes[2] = x;
			}
		}

		// Applies the same rule down the first marker column to get the bottom extent.
		for (var y = 0; y < res; ++y) {
			if (image.m_84985_(notes[0], y) != colorMask) {
				notes[5] = y - 1;

				break;
			} else if (res - 1 == y) {
				notes[5] = y;
			}
		}
		image.close();

		int
				x0 = 0, x1 = notes[0],
				x2 = notes[1], x3 = notes[2],

				y0 = 0, y1 = notes[3],
				y2 = notes[4], y3 = notes[5];

		// Marker pixels are skipped, so middle slices start one past a marker and are one
		// narrower. Example: markers at x = 4 and 11 with an extent of 15 give columns starting at
		// 0, 5 and 12, with widths 4, 6 and 4.
		slices[0] = new Rectangle(x0 + 0, y0 + 0, x1 + 0, y1 + 0);
		slices[1] = new Rectangle(x1 + 1, y0 + 0, x2 - x1 - 1, y1);
		slices[2] = new Rectangle(x2 + 1, y0 + 0, x3 - x2, y1 + 0);
		slices[3] = new Rectangle(x0 + 0, y1 + 1, x1 + 0, y2 - y1 - 1);
		slices[4] = new Rectangle(x1 + 1, y1 + 1, x2 - x1 - 1, y2 - y1 - 1);
		slices[5] = new Rectangle(x2 + 1, y1 + 1, x3 - x2, y2 - y1 - 1);
		slices[6] = new Rectangle(x0 + 0, y2 + 1, x1 + 0, y3 - y2);
		slices[7] = new Rectangle(x1 + 1, y2 + 1, x2 - x1 - 1, y3 - y2);
		slices[8] = new Rectangle(x2 + 1, y2 + 1, x3 - x2, y3 - y2);

		ImageResolution = res;
		// With an extent of 15 this is 13, and render removes it from the requested width before
		// stretching the middle column.
		MinWidth = notes[2] - 2;
		MinHeight = notes[5] - 2;
	}

	/**
	 * The modulo wraps indices above 8 back into the array; a negative index still throws.
	 */
	public Rectangle getSliceComponent(@Range(from = 0, to = 8) int index) { return slices[index % slices.length]; }

	public float getMinWidth() { return getMinWidth(0f); }

	/**
	 * Returns current raised to at least MinWidth, so the no-argument form returns MinWidth, or 0
	 * when MinWidth is negative.
	 */
	public float getMinWidth(float current) { return Math.max(current, MinWidth); }

	public float getMinHeight() { return getMinHeight(0f); }

	public float getMinHeight(float current) { return Math.max(current, MinHeight); }

	public ResourceLocation get_resource() { return _resource; }

	@SuppressWarnings("SuspiciousNameCombination")
	public void render(@NotNull PoseStack matrixStack, float x, float y, float width, float height, float scale) {
		RenderSystem.setShader(GameRenderer::m_172817_);

		RenderSystem.enableBlend();
		// Binds the whole image as texture 0, and each slice's UVs then pick out its part.
		RenderSystem.setShaderTexture(0, _resource);

		int i = 0;

		// width and height become the stretch added to the middle column and middle row, and they
		// never fall below 1.
		width = Math.max(width - MinWidth, 1f);
		height = Math.max(height - MinHeight, 1f);

		matrixStack.m_85836_();
		matrixStack.m_252880_(x, y, 0f);
		matrixStack.m_85841_(scale, scale, scale);

		// The left column uses the slice's own x span, the middle column starts 1 to the left and
		// spans its slice width - 2 + width, and the right column is shifted by width - 3.
		// Example: with MinWidth 13 and a requested width of 40, width becomes 27 and the spans
		// are 0-4, 4-36 and 36-40, which meet without gaps. UVs are the slice's pixel rectangle
		// divided by ImageResolution, so middle slices are stretched rather than tiled.
		TiledIcon.innerBlit(matrixStack.m_85850_().m_252922_(), slices[i].x() + 0f, slices[i].x() + slices[i].width(), slices[i].y() - 0f, slices[i].y() - 0f + slices[i].height(), 0f,
				  slices[i].x() / ImageResolution, (slices[i].x() + slices[i].width()) / ImageResolution, slices[i].y() / ImageResolution, (slices[i].y() + slices[i].height()) / ImageResolution);
		i++;

		TiledIcon.innerBlit(matrixStack.m_85850_().m_252922_(), slices[i].x() - 1f, slices[i].x() - 2f + slices[i].width() + width, slices[i].y() - 0f, slices[i].y() - 0f + slices[i].height(), 0f,
				  slices[i].x() / ImageResolution, (slices[i].x() + slices[i].width()) / ImageResolution, slices[i].y() / ImageResolution, (slices[i].y() + slices[i].height()) / ImageResolution);
		i++;

		TiledIcon.innerBlit(matrixStack.m_85850_().m_252922_(), slices[i].x() - 3f + width, slices[i].x() - 3f + slices[i].width() + width, slices[i].y() - 0f, slices[i].y() - 0f + slices[i].height(), 0f,
				  slices[i].x() / ImageResolution, (slices[i].x() + slices[i].width()) / ImageResolution, slices[i].y() / ImageResolution, (slices[i].y() + slices[i].height()) / ImageResolution);
		i++;

		// Rows follow the same -1, -2 and -3 rule, with height in place of width.
		TiledIcon.innerBlit(matrixStack.m_85850_().m_252922_(), slices[i].x() + 0f, slices[i].x() + slices[i].width(), slices[i].y() - 1f, slices[i].y() - 2f + slices[i].height() + height, 0f,
				  slices[i].x() / ImageResolution, (slices[i].x() + slices[i].width()) / ImageResolution, slices[i].y() / ImageResolution, (slices[i].y() + slices[i].height()) / ImageResolution);
		i++;

		TiledIcon.innerBlit(matrixStack.m_85850_().m_252922_(), slices[i].x() - 1f, slices[i].x() - 2f + slices[i].width() + width, slices[i].y() - 1f, slices[i].y() - 2f + slices[i].height() + height, 0f,
				  slices[i].x() / ImageResolution, (slices[i].x() + slices[i].width()) / ImageResolution, slices[i].y() / ImageResolution, (slices[i].y() + slices[i].height()) / ImageResolution);
		i++;

		TiledIcon.innerBlit(matrixStack.m_85850_().m_252922_(), slices[i].x() - 3f + width, slices[i].x() - 3f + slices[i].width() + width, slices[i].y() - 1f, slices[i].y() - 2f + slices[i].height() + height, 0f,
				  slices[i].x() / ImageResolution, (slices[i].x() + slices[i].width()) / ImageResolution, slices[i].y() / ImageResolution, (slices[i].y() + slices[i].height()) / ImageResolution);
		i++;

		TiledIcon.innerBlit(matrixStack.m_85850_().m_252922_(), slices[i].x() + 0f, slices[i].x() + slices[i].width(), slices[i].y() - 3f + height, slices[i].y() - 3f + slices[i].height() + height, 0f,
				  slices[i].x() / ImageResolution, (slices[i].x() + slices[i].width()) / ImageResolution, slices[i].y() / ImageResolution, (slices[i].y() + slices[i].height()) / ImageResolution);
		i++;

		TiledIcon.innerBlit(matrixStack.m_85850_().m_252922_(), slices[i].x() - 1f, slices[i].x() - 2f + slices[i].width() + width, slices[i].y() - 3f + height, slices[i].y() - 3f + slices[i].height() + height, 0f,
				  slices[i].x() / ImageResolution, (slices[i].x() + slices[i].width()) / ImageResolution, slices[i].y() / ImageResolution, (slices[i].y() + slices[i].height()) / ImageResolution);
		i++;

		TiledIcon.innerBlit(matrixStack.m_85850_().m_252922_(), slices[i].x() - 3f + width, slices[i].x() - 3f + slices[i].width() + width, slices[i].y() - 3f + height, slices[i].y() - 3f + slices[i].height() + height, 0f,
				  slices[i].x() / ImageResolution, (slices[i].x() + slices[i].width()) / ImageResolution, slices[i].y() / ImageResolution, (slices[i].y() + slices[i].height()) / ImageResolution);

		matrixStack.m_85849_();
	}
}
