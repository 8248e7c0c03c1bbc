// Stand-in for WalksyLib's cached textures: loads an image resource once and registers it with the texture manager.
package main.walksy.lib.api.render;

import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;

public final class CachedTextures {

    private CachedTextures() {
    }

    public static boolean isReady(class_2960 id) {
        return class_310.method_1551().method_1531().method_4619(id) != null;
    }

    // A missing or unreadable image stays not ready.
    public static void ensureLoaded(class_2960 id) {
        if (isReady(id)) {
            return;
        }
        class_310 client = class_310.method_1551();
        Optional<class_3298> resource = client.method_1478().method_14486(id);
        if (resource.isEmpty()) {
            return;
        }
        try (InputStream in = resource.get().method_14482()) {
            client.method_1531().method_4616(id, new class_1043(class_1011.method_4309(in)));
        } catch (IOException ignored) {
        }
    }
}
