// Stand-in for the game's player held-item layer: method_62594 draws the held item through class_989.method_4192.
package net.minecraft;

public class class_5697 extends class_989 {

    public void method_62594(class_10055 state, class_10444 item, class_1306 arm, class_4587 poseStack, class_4597 buffers, int light) {
        method_4192(state, item, arm, poseStack, buffers, light);
    }
}
