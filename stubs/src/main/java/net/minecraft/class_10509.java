// Stand-in for the game's shield special renderer: its own method_65707 draws the plain shield, untinted.
package net.minecraft;

public class class_10509 {

    private final class_600 field_55441;

    public class_10509(class_600 model) {
        this.field_55441 = model;
    }

    /**
     * Components are ignored here, whereas the game's renderer draws a shield's banner patterns
     * from them.
     */
    public void method_65707(class_9323 components, class_811 context, class_4587 poseStack, class_4597 buffers, int light, int overlay, boolean hasFoil) {
        class_4588 consumer = class_918.method_23181(buffers, class_1921.method_23580(class_2960.method_60655("minecraft", "textures/entity/shield_base_nopattern.png")), false, hasFoil);
        poseStack.method_22903();
        poseStack.method_22905(1.0F, -1.0F, -1.0F);
        field_55441.method_23774().method_22699(poseStack, consumer, light, overlay, -1);
        field_55441.method_23775().method_22699(poseStack, consumer, light, overlay, -1);
        poseStack.method_22909();
    }
}
