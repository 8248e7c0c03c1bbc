// Stand-in for the game's texture backed by an image in memory (NativeImageBackedTexture).
package net.minecraft;

public class class_1043 extends class_1044 {

    private final class_1011 image;

    /**
     * Nothing is uploaded to the GPU here, unlike the game's texture.
     */
    public class_1043(class_1011 image) {
        this.image = image;
    }

    public class_1011 method_4525() {
        return image;
    }

    @Override
    public void close() {
        image.close();
    }
}
