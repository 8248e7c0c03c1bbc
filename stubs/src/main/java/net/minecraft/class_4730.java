// Stand-in for the game's sprite id: an atlas and a texture in it; here a sprite draws in a layer of its own texture.
package net.minecraft;

import java.util.function.Function;

public record class_4730(class_2960 atlas, class_2960 texture) {

    /**
     * Applies the layer function to the texture, not the atlas, and adds no sprite UV mapping as
     * the game does.
     */
    public class_4588 method_24145(class_4597 buffers, Function<class_2960, class_1921> layer) {
        return buffers.getBuffer(layer.apply(texture));
    }
}
