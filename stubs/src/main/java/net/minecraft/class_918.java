// Stand-in for the game's item renderer: the buffer of a layer (the glint is not drawn).
package net.minecraft;

public class class_918 {

    /**
     * Both flags are ignored, while the game adds a glint buffer when hasFoil is set.
     */
    public static class_4588 method_23181(class_4597 buffers, class_1921 layer, boolean solid, boolean hasFoil) {
        return buffers.getBuffer(layer);
    }
}
