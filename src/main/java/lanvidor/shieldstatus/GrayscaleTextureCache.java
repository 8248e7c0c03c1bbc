/*
 * Builds a grayscale copy of a texture identified by a class_2960 key and caches it. On a cache
 * miss, get calls convert, which takes pixels by copying the image of an already registered
 * class_1043 texture or, failing that, by reading the resource stream. It then turns each pixel
 * gray while keeping alpha, registers the result under a "grayscale/"-prefixed path in the same
 * namespace, and returns that new key. When no pixels can be obtained, the original key is
 * returned and still cached, so later calls for it do not retry.
 */
package lanvidor.shieldstatus;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1044;
import net.minecraft.class_1060;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GrayscaleTextureCache {

    private static final Logger LOGGER = LoggerFactory.getLogger("ShieldStatus");
    /**
     * Holds the key returned for each requested key; nothing here removes entries.
     */
    private static final Map<class_2960, class_2960> cache = new HashMap<>();

    public static class_2960 get(class_2960 original) {
        return cache.computeIfAbsent(original, GrayscaleTextureCache::convert);
    }

    private static class_2960 convert(class_2960 original) {
        class_310 client = class_310.method_1551();
        class_1060 textureManager = client.method_1531();

        class_1011 originalImage = null;

        class_1044 texture = textureManager.method_4619(original);
        if (texture instanceof class_1043 nativeTex) {
            try {
                // Copies into a fresh image of the same size, so the close below releases the copy
                // rather than the registered texture's own image.
                class_1011 copy = new class_1011(nativeTex.method_4525().method_4307(), nativeTex.method_4525().method_4323(), false);
                copy.method_4317(nativeTex.method_4525());
                originalImage = copy;
            } catch (Exception e) {
                LOGGER.error("Failed to copy texture pixels for grayscale conversion: " + original, e);
            }
        }

        // Reached when the texture was absent, was not a class_1043, or copying threw.
        if (originalImage == null) {
            try {
                Optional<class_3298> optRes = client.method_1478().method_14486(original);
                if (optRes.isPresent()) {
                    try (InputStream in = optRes.get().method_14482()) {
                        originalImage = class_1011.method_4309(in);
                    }
                }
            } catch (IOException e) {
                LOGGER.error("Failed to read texture for grayscale conversion: " + original, e);
            }
        }

        if (originalImage == null) return original;

        class_1011 grayscale = new class_1011(originalImage.method_4307(), originalImage.method_4323(), false);

        for (int y = 0; y < grayscale.method_4323(); y++) {
            for (int x = 0; x < grayscale.method_4307(); x++) {
                int rgba = originalImage.method_61940(x, y);

                int a = (rgba >> 24) & 0xFF;
                int r = (rgba >> 16) & 0xFF;
                int g = (rgba >> 8) & 0xFF;
                int b = rgba & 0xFF;

                // Luminance-weighted average of the color channels
                int gray = (int)(r * 0.299f + g * 0.587f + b * 0.114f);

                // Alpha is kept and gray fills the other three bytes. The weights sum to 1, so
                // gray stays within 0..255. For 0x80FF0000, gray is (int)76.245 = 76, giving
                // 0x804C4C4C.
                int grayRgba = (a << 24) | (gray << 16) | (gray << 8) | gray;
                grayscale.method_61941(x, y, grayRgba);
            }
        }
        // Only the source image is released; grayscale is owned by the texture registered below.
        originalImage.close();

        class_2960 newId = class_2960.method_60655(original.method_12836(), "grayscale/" + original.method_12832());
        textureManager.method_4616(newId, new class_1043(grayscale));

        return newId;
    }
}
