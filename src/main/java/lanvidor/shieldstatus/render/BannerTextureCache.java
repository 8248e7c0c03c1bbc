/*
 * Builds cropped, downscaled copies of banner textures and registers them under new texture ids,
 * keyed by CroppedTexture and then by the current source frame. get serves a ready id, starts a
 * background build for a frame it has not seen, and returns the banner's last ready id in the
 * meantime. build copies the source pixels on the calling thread, composes them on a daemon
 * thread, and queues register back through execute. retain drops entries for banners that are no
 * longer configured, and the released flag lets a late register discard its image.
 */
package lanvidor.shieldstatus.render;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import main.walksy.lib.api.config.value.CroppedTexture;
import main.walksy.lib.api.render.AnimatedTextures;
import main.walksy.lib.api.render.CachedTextures;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1044;
import net.minecraft.class_1060;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;

import org.jetbrains.annotations.Nullable;

public final class BannerTextureCache {

    /**
     * Cap on the composed image height; a taller crop is box-averaged down to this height.
     */
    private static final int MAX_HEIGHT = 1024;
    /**
     * Lower cap used when the source is animated, because each frame gets its own composed image.
     */
    private static final int MAX_ANIMATED_HEIGHT = 512;

    private static final Map<CroppedTexture, Entry> ENTRIES = new HashMap<>();
    /**
     * Incremented only in register, giving each composed image a fresh "shieldstatus:banner/N" id
     * that is never reused.
     */
    private static int nextId;

    private static final class Entry {
        /**
         * Maps a source frame id to the id of its composed texture.
         */
        private final Map<class_2960, class_2960> ready = new HashMap<>();
        /**
         * Frames whose build has started; adding to this set is what keeps get from starting a
         * second build for the same frame.
         */
        private final Set<class_2960> building = new HashSet<>();
        /**
         * Returned by get while the current frame is still building, so an animated banner keeps
         * showing its previous frame instead of nothing.
         */
        private class_2960 lastReady;
        /**
         * Set by release; a build that finishes afterwards sees it and closes its image instead of
         * registering it.
         */
        private boolean released;
    }

    private BannerTextureCache() {
    }

    public static void retain(CroppedTexture first, CroppedTexture second) {
        // Keeps at most the two given keys and releases and removes every other entry; passing the
        // same banner twice keeps a single entry.
        ENTRIES.entrySet().removeIf(entry -> {
            if (entry.getKey().equals(first) || entry.getKey().equals(second)) {
                return false;
            }
            release(entry.getValue());
            return true;
        });
    }

    @Nullable
    public static class_2960 get(CroppedTexture banner) {
        if (banner.isEmpty()) {
            return null;
        }
        class_2960 source = banner.texture();
        // Until the source is loaded nothing is drawn, and ensureLoaded is called again on each
        // call until isReady reports true.
        if (!CachedTextures.isReady(source)) {
            CachedTextures.ensureLoaded(source);
            return null;
        }
        Entry entry = ENTRIES.computeIfAbsent(banner, key -> new Entry());
        class_2960 frame = AnimatedTextures.currentFrame(source);
        class_2960 ready = entry.ready.get(frame);
        if (ready != null) {
            entry.lastReady = ready;
            return ready;
        }
        // add returns false when this frame is already building, so each frame is built at most
        // once per entry.
        if (entry.building.add(frame)) {
            build(entry, frame, banner, AnimatedTextures.isAnimated(source) ? MAX_ANIMATED_HEIGHT : MAX_HEIGHT);
        }
        // Null on the first request for a banner, until its first build has registered.
        return entry.lastReady;
    }

    // Source copies are taken here (render thread). The crop/downscale loop is the expensive part and runs off-thread.
    private static void build(Entry entry, class_2960 frame, CroppedTexture banner, int maxHeight) {
        class_1011 source = copySource(frame);
        if (source == null) {
            // A missing or unreadable source starts no build, and get keeps returning lastReady.
            return;
        }
        Thread thread = new Thread(() -> {
            class_1011 image = compose(source, banner, maxHeight);
            // The worker owns the copied image and closes it once composing is done.
            source.close();
            // Registration is queued back through execute instead of running on the worker thread.
            class_310.method_1551().execute(() -> register(entry, frame, image));
        }, "shieldstatus-banner");
        // As a daemon, the worker does not keep the JVM alive if the client exits mid-build.
        thread.setDaemon(true);
        thread.start();
    }

    private static void register(Entry entry, class_2960 frame, class_1011 image) {
        // retain dropped this entry while the build ran, so the image is closed rather than
        // registered.
        if (entry.released) {
            image.close();
            return;
        }
        entry.building.remove(frame);
        // Ids come from the counter, so each registration gets a new id instead of replacing an
        // old one.
        class_2960 id = class_2960.method_60655("shieldstatus", "banner/" + (nextId++));
        class_310.method_1551().method_1531().method_4616(id, new class_1043(image));
        entry.ready.put(frame, id);
    }

    private static void release(Entry entry) {
        // Marked first, so builds still running for this entry discard their result in register.
        entry.released = true;
        class_1060 textures = class_310.method_1551().method_1531();
        for (class_2960 id : entry.ready.values()) {
            textures.method_4615(id);
        }
        entry.ready.clear();
        entry.building.clear();
        entry.lastReady = null;
    }

    @Nullable
    private static class_1011 copySource(class_2960 frame) {
        class_310 minecraft = class_310.method_1551();
        class_1044 texture = minecraft.method_1531().method_4619(frame);
        // A dynamic texture that already holds pixels is copied directly; the copy lets the worker
        // close its image without touching the texture's own pixels.
        if (texture instanceof class_1043 dynamic && dynamic.method_4525() != null) {
            class_1011 pixels = dynamic.method_4525();
            class_1011 copy = new class_1011(pixels.method_4307(), pixels.method_4323(), false);
            copy.method_4317(pixels);
            return copy;
        }
        // Otherwise the frame is decoded from its resource; a missing resource or a read error
        // yields null.
        Optional<class_3298> resource = minecraft.method_1478().method_14486(frame);
        if (resource.isEmpty()) {
            return null;
        }
        try (InputStream in = resource.get().method_14482()) {
            return class_1011.method_4309(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Crop bounds are the normalized u/v range scaled to the source size. For example, a 64x128
     * source with u 0.25..0.75 and v 0..1 gives cropX 16, cropW 32 and cropH 128, so targetH is
     * 128, targetW is 32, and each target pixel averages one source pixel.
     */
    private static class_1011 compose(class_1011 source, CroppedTexture banner, int maxHeight) {
        int sourceW = source.method_4307();
        int sourceH = source.method_4323();
        float cropX = banner.u0() * sourceW;
        float cropY = banner.v0() * sourceH;
        float cropW = (banner.u1() - banner.u0()) * sourceW;
        float cropH = (banner.v1() - banner.v0()) * sourceH;

        // Height is the rounded crop height clamped to 1..maxHeight, and width keeps the crop's
        // aspect ratio. For example, a 1024-wide, 2048-high crop with maxHeight 1024 gives
        // 512x1024 with steps of 2, so each target pixel averages a 2x2 block.
        int targetH = Math.max(1, Math.min(maxHeight, Math.round(cropH)));
        int targetW = Math.max(1, Math.round(targetH * cropW / cropH));
        class_1011 target = new class_1011(targetW, targetH, true);

        float stepX = cropW / targetW;
        float stepY = cropH / targetH;
        for (int ty = 0; ty < targetH; ty++) {
            int sy0 = Math.min(sourceH - 1, (int) (cropY + ty * stepY));
            // Each box runs from the floor of its start to the ceiling of its end, is at least one
            // pixel wide, and stays inside the source.
            int sy1 = Math.max(sy0 + 1, Math.min(sourceH, (int) Math.ceil(cropY + (ty + 1) * stepY)));
            for (int tx = 0; tx < targetW; tx++) {
                int sx0 = Math.min(sourceW - 1, (int) (cropX + tx * stepX));
                int sx1 = Math.max(sx0 + 1, Math.min(sourceW, (int) Math.ceil(cropX + (tx + 1) * stepX)));
                target.method_61941(tx, ty, average(source, sx0, sy0, sx1, sy1));
            }
        }
        return target;
    }

    // Alpha-weighted average, so fully transparent pixels do not darken the colour channels.
    private static int average(class_1011 source, int x0, int y0, int x1, int y1) {
        long alpha = 0;
        long red = 0, green = 0, blue = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                int pixel = source.method_61940(x, y);
                int a = pixel >>> 24 & 0xFF;
                alpha += a;
                red += (pixel >> 16 & 0xFF) * a;
                green += (pixel >> 8 & 0xFF) * a;
                blue += (pixel & 0xFF) * a;
            }
        }
        // A box made only of fully transparent pixels yields 0.
        if (alpha == 0) {
            return 0;
        }
        // Alpha is averaged over every pixel in the box, while each colour is divided by the total
        // alpha. For example, an opaque pixel with red 200 next to a fully transparent one gives
        // red 200 and alpha 255/2 = 127.
        int count = (x1 - x0) * (y1 - y0);
        return ((int) (alpha / count) << 24)
                | ((int) (red / alpha) << 16)
                | ((int) (green / alpha) << 8)
                | (int) (blue / alpha);
    }
}
