// Stand-in for the game's image (NativeImage): ARGB pixels; PNGs are decoded with javax.imageio.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class class_1011 implements AutoCloseable {

    private final int width;
    private final int height;
    private int[] pixels;

    public class_1011(int width, int height, boolean useStb) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public static class_1011 method_4309(InputStream in) throws IOException {
        BufferedImage read = ImageIO.read(in);
        if (read == null) {
            throw new IOException("not an image");
        }
        class_1011 image = new class_1011(read.getWidth(), read.getHeight(), false);
        read.getRGB(0, 0, image.width, image.height, image.pixels, 0, image.width);
        return image;
    }

    public int method_4307() {
        return width;
    }

    public int method_4323() {
        return height;
    }

    public void method_4317(class_1011 other) {
        System.arraycopy(other.pixels, 0, pixels, 0, pixels.length);
    }

    /**
     * An x past the width reads the next row here, whereas the game's NativeImage throws
     * IllegalArgumentException for any point outside the image.
     */
    public int method_61940(int x, int y) {
        return pixels[y * width + x];
    }

    public void method_61941(int x, int y, int argb) {
        pixels[y * width + x] = argb;
    }

    // A closed image has no pixels left.
    @Override
    public void close() {
        pixels = null;
    }
}
