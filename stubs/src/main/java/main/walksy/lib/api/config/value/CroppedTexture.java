// Stand-in for WalksyLib's cropped texture setting: an image id and a crop (u0 v0 u1 v1, 0 to 1), equal by value.
package main.walksy.lib.api.config.value;

import net.minecraft.class_2960;

public record CroppedTexture(class_2960 texture, float u0, float v0, float u1, float v1) {

    public static final CroppedTexture EMPTY = new CroppedTexture(null, 0, 0, 1, 1);

    public boolean isEmpty() {
        return texture == null;
    }
}
