// Stand-in for WalksyLib's animated textures: an image of square frames stacked top to bottom is animated, one
// frame per game tick, and each frame is registered as a texture of its own; any other image is its own one frame.
package main.walksy.lib.api.render;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1060;
import net.minecraft.class_2960;
import net.minecraft.class_310;

public final class AnimatedTextures {

    private AnimatedTextures() {
    }

    public static boolean isAnimated(class_2960 source) {
        return frames(image(source)) > 1;
    }

    public static class_2960 currentFrame(class_2960 source) {
        class_1011 image = image(source);
        int frames = frames(image);
        if (frames == 1) {
            return source;
        }
        class_310 client = class_310.method_1551();
        int index = (int) (client.field_1687.method_8510() % frames);
        class_2960 id = class_2960.method_60655(source.method_12836(), source.method_12832() + "/frame/" + index);
        class_1060 textures = client.method_1531();
        if (textures.method_4619(id) == null) {
            int size = image.method_4307();
            class_1011 frame = new class_1011(size, size, false);
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    frame.method_61941(x, y, image.method_61940(x, index * size + y));
                }
            }
            textures.method_4616(id, new class_1043(frame));
        }
        return id;
    }

    private static class_1011 image(class_2960 source) {
        return class_310.method_1551().method_1531().method_4619(source) instanceof class_1043 texture ? texture.method_4525() : null;
    }

    private static int frames(class_1011 image) {
        if (image == null || image.method_4323() % image.method_4307() != 0) {
            return 1;
        }
        return image.method_4323() / image.method_4307();
    }
}
