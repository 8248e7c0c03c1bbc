// Stand-in for the game's held-item layer (HeldItemFeatureRenderer).
package net.minecraft;

public class class_989 {

    // Draws the held item in the game; the stand-in host draws the shield itself after the layer.
    protected void method_4192(class_10426 state, class_10444 item, class_1306 arm, class_4587 poseStack, class_4597 buffers, int light) {
    }
}
