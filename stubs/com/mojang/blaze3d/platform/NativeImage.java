// Stand-in for the host (Minecraft 1.20.1 / Forge): an image in memory, pixels as ABGR ints (0xAABBGGRR).
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
    private final int width, height;
    private int[] pixels;

    public NativeImage(int width, int height) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public static NativeImage m_85058_(InputStream stream) throws IOException {
        try (stream) {
            // Decodes through ImageIO, not stb_image as Minecraft's NativeImage does; the ARGB
            // ints are swapped to ABGR below, so 0xFF112233 is stored as 0xFF332211.
            BufferedImage img = ImageIO.read(stream);
            if (img == null) throw new IOException("Not a readable image");
            NativeImage image = new NativeImage(img.getWidth(), img.getHeight());
            for (int y = 0; y < image.height; y++)
                for (int x = 0; x < image.width; x++) {
                    int argb = img.getRGB(x, y);
                    image.setPixelRGBA(x, y, (argb & 0xFF00FF00) | (argb >> 16 & 0xFF) | (argb & 0xFF) << 16);
                }
            return image;
        }
    }

    public int m_84982_() { return width; }

    public int m_85084_() { return height; }

    public int m_84985_(int x, int y) { return pixels[index(x, y)]; }

    public void setPixelRGBA(int x, int y, int abgr) { pixels[index(x, y)] = abgr; }

    private int index(int x, int y) {
        if (pixels == null) throw new IllegalStateException("Image is not allocated.");
        if (x < 0 || y < 0 || x >= width || y >= height) throw new IllegalArgumentException("(" + x + ", " + y + ") outside of image bounds (" + width + ", " + height + ")");
        return y * width + x;
    }

    @Override
    public void close() { pixels = null; }
}
