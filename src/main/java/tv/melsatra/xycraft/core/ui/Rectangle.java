/*
 * Immutable float rectangle. offset keeps width and height, whereas toScreen stores the right and
 * bottom edges in those two fields.
 */
package tv.melsatra.xycraft.core.ui;

public record Rectangle(float x, float y, float width, float height) {
	public static Rectangle identity() { return new Rectangle(0f, 0f, 1f, 1f); }

	public Rectangle offset(float xOffset, float yOffset) { return new Rectangle(x + xOffset, y + yOffset, width, height); }

	public Rectangle toScreen(float xOffset, float yOffset) { return new Rectangle(x + xOffset, y + yOffset, x + xOffset + width, y + yOffset + height); }

	/**
	 * Treats width and height as right and bottom edges, both exclusive, which matches rectangles
	 * built by toScreen.
	 */
	public boolean contains(double x, double y) { return x >= x() && x < width() && y >= y() && y < height(); }

	/**
	 * Arrays.setAll uses this to map an index i to Rectangle(i, i, i, i).
	 */
	public static Rectangle supplier(int i) { return new Rectangle(i, i, i, i); }
}
