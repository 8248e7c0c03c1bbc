/*
 * Draws a shield in place of the original method. It refreshes its ShieldSpecialConfigState, then
 * emits the plate and handle from the configured sheet, any banner base and pattern layers, and
 * finally the composed banner quad, all coloured with the focused player's tint. One outer
 * push/pop on the pose stack wraps everything, and an inner one wraps only the plate.
 */
package lanvidor.shieldstatus.render;

import java.util.Objects;

import net.minecraft.class_1767;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4722;
import net.minecraft.class_4730;
import net.minecraft.class_600;
import net.minecraft.class_811;
import net.minecraft.class_918;
import net.minecraft.class_9307;
import net.minecraft.class_9323;
import net.minecraft.class_9334;
import net.minecraft.class_9848;

import org.jetbrains.annotations.Nullable;

import lanvidor.shieldstatus.ShieldStatus;

public class ShieldSpecialSubmitter {

    /**
     * One state object is reused and overwritten by each render call, so its fields only ever hold
     * the latest call's values.
     */
    private final ShieldSpecialConfigState state = new ShieldSpecialConfigState();

    public void render(class_600 model, class_811 context, @Nullable class_9323 components, class_4587 poseStack, class_4597 bufferSource, int lightCoords, int overlayCoords, boolean hasFoil) {
        ShieldStatus.checkDisplayContext(context);
        this.state.extractConfigState();

        final int color = this.state.tintedColor.getRGB();

        // Without components there are no pattern layers and no base colour.
        final class_9307 bannerPatternsComponent = components != null ? components.method_57830(class_9334.field_49619, class_9307.field_49404) : class_9307.field_49404;
        final class_1767 baseColorComponent = components != null ? components.method_57829(class_9334.field_49620) : null;
        // Patterns are drawn when the item has any pattern layers or a base colour.
        final boolean shouldRenderPatterns = !bannerPatternsComponent.comp_2428().isEmpty() || baseColorComponent != null;

        class_4588 vertexConsumer = class_918.method_23181(bufferSource, class_1921.method_23580(this.state.shieldSheet), false, hasFoil);

        // Start new pose stack
        poseStack.method_22903();

        // Flips the y and z axes for everything drawn after it, including the banner quad.
        poseStack.method_22905(1.0F, -1.0F, -1.0F);

        poseStack.method_22903();
        // The tiny z offset applies only to the plate, because the inner pop follows right after
        // it.
        poseStack.method_46416(0.0F, 0.0F, 0.0001F);

        // Render plate
        model.method_23774().method_22699(poseStack, vertexConsumer, lightCoords, overlayCoords, color);
        poseStack.method_22909();

        // Render handle
        model.method_23775().method_22699(poseStack, vertexConsumer, lightCoords, overlayCoords, color);

        // Render patterns
        if (shouldRenderPatterns) {
            // Items that have patterns but no base colour fall back to class_1767.field_7952.
            renderPatterns(model, poseStack, bufferSource, lightCoords, overlayCoords, Objects.requireNonNullElse(baseColorComponent, class_1767.field_7952), bannerPatternsComponent, color);
        }

        if (this.state.banner != null) {
            // Drawn last, with its own texture buffer, under the same flipped pose as the shield.
            BannerQuad.emit(poseStack.method_23760(), bufferSource.getBuffer(class_1921.method_23580(this.state.banner)), lightCoords, overlayCoords, color);
        }

        // Pop pose stack
        poseStack.method_22909();
    }


    private void renderPatterns(class_600 model, class_4587 matrixStack, class_4597 vertexConsumers, int light, int overlay, class_1767 baseColor, class_9307 bannerPatternsComponent, int color) {
        renderPatternLayer(model, class_4722.field_49770, vertexConsumers, matrixStack, light, overlay, baseColor, color);

        // Layers are drawn in list order after the base layer, and any beyond the sixteenth are
        // ignored.
        for (int maskIndex = 0; maskIndex < 16 && maskIndex < bannerPatternsComponent.comp_2428().size(); ++maskIndex) {
            class_9307.class_9308 bannerPatternLayer = bannerPatternsComponent.comp_2428().get(maskIndex);
            class_4730 bannerMaterial = class_4722.method_33083(bannerPatternLayer.comp_2429());
            renderPatternLayer(model, bannerMaterial, vertexConsumers, matrixStack, light, overlay, bannerPatternLayer.comp_2430(), color);
        }
    }

    private void renderPatternLayer(class_600 model, class_4730 material, class_4597 vertexConsumers, class_4587 matrixStack, int light, int overlay, class_1767 dyeColor, int color) {
        // Each layer redraws the plate part into that layer's material buffer, coloured from both
        // the tint and the layer's dye.
        model.method_23774().method_22699(matrixStack, material.method_24145(vertexConsumers, class_1921::method_23580), light, overlay, class_9848.method_61330(class_9848.method_61320(color), dyeColor.method_7787()));
    }
}
