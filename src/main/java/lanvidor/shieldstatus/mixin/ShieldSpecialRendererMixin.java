/*
 * When the mod is enabled, this replaces the body of method_65707. A HEAD injection passes the
 * shadowed model and every render argument to the shared ShieldSpecialSubmitter, then cancels the
 * call so the original drawing is skipped.
 */
package lanvidor.shieldstatus.mixin;

import net.minecraft.class_10509;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_600;
import net.minecraft.class_811;
import net.minecraft.class_9323;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import lanvidor.shieldstatus.ShieldStatus;
import lanvidor.shieldstatus.config.ShieldStatusConfig;

@Mixin(class_10509.class)
public class ShieldSpecialRendererMixin {

    /**
     * Shadowed so the injected code can pass the target's own model to the submitter.
     */
    @Shadow @Final private class_600 field_55441;

    @Inject(method = "method_65707", at = @At("HEAD"), cancellable = true)
    private void render(class_9323 components, class_811 context, class_4587 poseStack, class_4597 bufferSource, int lightCoords, int overlayCoords, boolean hasFoil, CallbackInfo ci) {
        if (!ShieldStatusConfig.modEnabled) {
            return;
        }
        ShieldStatus.getShieldSpecialSubmitter().render(field_55441, context, components, poseStack, bufferSource, lightCoords, overlayCoords, hasFoil);
        // Not reached when the mod is disabled, so the original method then draws as usual.
        ci.cancel();
    }
}
