/*
 * When the mod is enabled, this runs just before the layer's method_4192 call inside method_62594.
 * It resolves the entity whose id is stored in the render state. If that entity is a class_1657,
 * it records it with ShieldStatus.setCurrentFocusedPlayer, so later colour and banner lookups made
 * while drawing the held item use that player.
 */
package lanvidor.shieldstatus.mixin;

import net.minecraft.class_10055;
import net.minecraft.class_10444;
import net.minecraft.class_1297;
import net.minecraft.class_1306;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5697;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import lanvidor.shieldstatus.ShieldStatus;
import lanvidor.shieldstatus.config.ShieldStatusConfig;

@Mixin(class_5697.class)
public class PlayerItemInHandLayerMixin {

    @Inject(method = "method_62594", at = @At(target = "Lnet/minecraft/class_989;method_4192(Lnet/minecraft/class_10426;Lnet/minecraft/class_10444;Lnet/minecraft/class_1306;Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V", value = "INVOKE"))
    public void renderItem(class_10055 state, class_10444 itemStackRenderState, class_1306 humanoidArm, class_4587 poseStack, class_4597 bufferSource, int lightCoords, CallbackInfo ci) {
        // With the mod off, the focused player is left as it was.
        if (!ShieldStatusConfig.modEnabled) {
            return;
        }

        final class_1937 level = class_310.method_1551().field_1687;
        // The entity is looked up by the id saved in the render state, inside the client's current
        // level.
        final class_1297 entity = level.method_8469(state.field_53528);
        // Remember which player is holding the item being rendered
        if (entity instanceof class_1657 player) {
            ShieldStatus.setCurrentFocusedPlayer(player);
        }
    }
}
