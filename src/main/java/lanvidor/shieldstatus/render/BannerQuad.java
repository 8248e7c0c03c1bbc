package lanvidor.shieldstatus.render;

import net.minecraft.class_4587;
import net.minecraft.class_4588;

public final class BannerQuad {

    private BannerQuad() {
    }

    /**
     * Quad bounds in model units of 1/16: 10 by 20 pixels, so X spans -0.3125 to 0.3125 and Y
     * spans -0.625 to 0.625.
     */
    private static final float X0 = -5.0F / 16.0F;
    private static final float X1 = 5.0F / 16.0F;
    private static final float Y0 = -10.0F / 16.0F;
    private static final float Y1 = 10.0F / 16.0F;
    private static final float Z = -0.1255F;

    public static void emit(class_4587.class_4665 pose, class_4588 consumer, int light, int overlay, int tint) {
        // ORing with 0xFFFFFF sets RGB to white and keeps only the alpha byte of tint, so the
        // banner keeps its own colours and takes only the tint's alpha.
        int colour = tint | 0xFFFFFF;
        // u runs from 0 at X0 to 1 at X1, and v from 0 at Y0 to 1 at Y1.
        vertex(pose, consumer, X1, Y0, 1.0F, 0.0F, colour, light, overlay);
        vertex(pose, consumer, X0, Y0, 0.0F, 0.0F, colour, light, overlay);
        vertex(pose, consumer, X0, Y1, 0.0F, 1.0F, colour, light, overlay);
        vertex(pose, consumer, X1, Y1, 1.0F, 1.0F, colour, light, overlay);
    }

    private static void vertex(class_4587.class_4665 pose, class_4588 consumer, float x, float y, float u, float v, int colour, int light, int overlay) {
        consumer.method_56824(pose, x, y, Z)
                .method_39415(colour)
                .method_22913(u, v)
                .method_22922(overlay)
                .method_60803(light)
                .method_60831(pose, 0.0F, 0.0F, -1.0F);
    }
}
