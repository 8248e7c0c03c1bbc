// Stand-in host: plays Fabric Loader's part, running the mod's Mixin handlers where their injections would run,
// and draws one frame of the game with the stand-ins.
package example;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.stream.Collectors;

import net.minecraft.class_10055;
import net.minecraft.class_10426;
import net.minecraft.class_10444;
import net.minecraft.class_10509;
import net.minecraft.class_1306;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5697;
import net.minecraft.class_600;
import net.minecraft.class_811;
import net.minecraft.class_9323;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import lanvidor.shieldstatus.mixin.PlayerItemInHandLayerMixin;
import lanvidor.shieldstatus.mixin.ShieldSpecialRendererMixin;

public final class ShieldStatusExample {

    private static final int LIGHT = 0xF000F0;

    public static void main(String[] args) throws ReflectiveOperationException {
        class_310 client = class_310.method_1551();
        client.field_1687 = new class_1937();
        client.field_1724 = new class_1657(1);
        class_1657 other = new class_1657(2);
        other.method_7357().method_62835(new class_1799(class_1802.field_8255), 100);
        client.field_1687.addEntity(client.field_1724);
        client.field_1687.addEntity(other);

        drawHeldItem(other.method_5628());
        print("other player, third person", drawShield(class_811.field_4320, null));
        print("local player, first person", drawShield(class_811.field_4322, null));
        client.runTasks();
    }

    // The player layer's method_62594, with PlayerItemInHandLayerMixin injected just before class_989.method_4192.
    public static void drawHeldItem(int entityId) {
        class_10055 state = new class_10055();
        state.field_53528 = entityId;
        new class_5697() {
            @Override
            protected void method_4192(class_10426 s, class_10444 item, class_1306 arm, class_4587 poseStack, class_4597 buffers, int light) {
                new PlayerItemInHandLayerMixin().renderItem(state, item, arm, poseStack, buffers, light, new CallbackInfo("method_62594", false));
                super.method_4192(s, item, arm, poseStack, buffers, light);
            }
        }.method_62594(state, new class_10444(), class_1306.field_6183, new class_4587(), new class_4597(), LIGHT);
    }

    // The shield renderer's method_65707, with ShieldSpecialRendererMixin's handler injected at its head; the
    // renderer's own body runs only when the handler did not cancel.
    public static class_4597 drawShield(class_811 context, class_9323 components) throws ReflectiveOperationException {
        class_600 model = new class_600();
        ShieldSpecialRendererMixin handler = new ShieldSpecialRendererMixin();
        // Mixin would make this shadowed field the renderer's own model. Here the same model is
        // set into the handler by reflection, so both draws use one instance.
        Field shadow = ShieldSpecialRendererMixin.class.getDeclaredField("field_55441");
        shadow.setAccessible(true);
        shadow.set(handler, model);
        Method render = ShieldSpecialRendererMixin.class.getDeclaredMethod("render", class_9323.class, class_811.class, class_4587.class, class_4597.class, int.class, int.class, boolean.class, CallbackInfo.class);
        render.setAccessible(true);

        class_4597 buffers = new class_4597();
        class_4587 poseStack = new class_4587();
        CallbackInfo ci = new CallbackInfo("method_65707", true);
        render.invoke(handler, components, context, poseStack, buffers, LIGHT, 0, false, ci);
        if (!ci.isCancelled()) {
            new class_10509(model).method_65707(components, context, poseStack, buffers, LIGHT, 0, false);
        }
        return buffers;
    }

    private static void print(String title, class_4597 buffers) {
        System.out.println(title + ":");
        buffers.layers.forEach((layer, consumer) -> System.out.println("  " + layer.texture() + ": " + consumer.vertices.size() + " vertices, colours "
                + consumer.vertices.stream().map(vertex -> String.format("%08X", vertex.color)).distinct().collect(Collectors.joining(" "))));
    }
}
