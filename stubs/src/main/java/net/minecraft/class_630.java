// Stand-in for the game's model part: one box in 1/16 units, whose six faces are sent through the pose.
package net.minecraft;

public class class_630 {

    // Corners are numbered by bits: 1 for the far x, 2 for the far y, 4 for the far z.
    private static final int[][] FACES = {{0, 2, 3, 1}, {4, 5, 7, 6}, {0, 1, 5, 4}, {2, 6, 7, 3}, {0, 4, 6, 2}, {1, 3, 7, 5}};

    private final float[] from;
    private final float[] to;

    public class_630(float x, float y, float z, float width, float height, float depth) {
        this.from = new float[]{x / 16, y / 16, z / 16};
        this.to = new float[]{(x + width) / 16, (y + height) / 16, (z + depth) / 16};
    }

    /**
     * Every face gets the whole 0 to 1 texture and no normal, while the game gives each face its
     * own texture area.
     */
    public void method_22699(class_4587 poseStack, class_4588 consumer, int light, int overlay, int color) {
        for (int[] face : FACES) {
            for (int i = 0; i < 4; i++) {
                int corner = face[i];
                consumer.method_56824(poseStack.method_23760(), (corner & 1) == 0 ? from[0] : to[0], (corner & 2) == 0 ? from[1] : to[1], (corner & 4) == 0 ? from[2] : to[2])
                        .method_39415(color)
                        .method_22913(i == 1 || i == 2 ? 1 : 0, i >= 2 ? 1 : 0)
                        .method_22922(overlay)
                        .method_60803(light);
            }
        }
    }
}
