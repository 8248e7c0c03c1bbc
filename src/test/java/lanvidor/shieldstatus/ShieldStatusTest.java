/*
 * Drives the mod's shield handlers through the host in example.ShieldStatusExample and checks what
 * they leave in the buffers: which textures get a layer, how many vertices each layer holds, and
 * which ARGB vertex colours they carry. Every test starts from a new level holding the local
 * player (id 1) and another player (id 2) whose shield item is on cooldown. By default, the local
 * player's shield comes out green 0xFF00FF00 and the other player's red 0xFFFF0000. Banner
 * textures are built on worker threads and reach the texture manager only after finishBuilds has
 * joined them and run what they queued.
 */
package lanvidor.shieldstatus;

import static example.ShieldStatusExample.drawHeldItem;
import static example.ShieldStatusExample.drawShield;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.IntBinaryOperator;
import java.util.stream.Collectors;

import main.walksy.lib.api.config.value.CroppedTexture;
import main.walksy.lib.api.config.value.WLColor;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4722;
import net.minecraft.class_811;
import net.minecraft.class_9307;
import net.minecraft.class_9323;
import net.minecraft.class_9334;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import lanvidor.shieldstatus.config.ShieldStatusConfig;
import lanvidor.shieldstatus.config.ShownPlayers;
import lanvidor.shieldstatus.render.BannerTextureCache;

class ShieldStatusTest {

    private static final class_310 CLIENT = class_310.method_1551();
    private static final class_2960 SHEET = ShieldStatusConfig.SHIELD_TEXTURE;
    /**
     * The id the tests expect for the grey copy of SHEET: the same namespace, with grayscale/ put
     * in front of the path.
     */
    private static final class_2960 GREY_SHEET = class_2960.method_60655("minecraft", "grayscale/textures/entity/shield_base_nopattern.png");
    /**
     * The texture whose layer the tests find a shield's base colour drawn on.
     */
    private static final class_2960 BASE = class_4722.field_49770.texture();
    private static final class_2960 STRIPE = class_2960.method_60655("minecraft", "stripe_left");
    private static final class_811 THIRD_PERSON = class_811.field_4320;
    private static final class_811 FIRST_PERSON = class_811.field_4322;

    /**
     * The numbers are the entity ids that drawHeldItem is given to pick a player.
     */
    private final class_1657 self = new class_1657(1);
    private final class_1657 other = new class_1657(2);

    @BeforeEach
    void setUp() {
        // A new level for each test, so entities and game time from an earlier test don't carry
        // over; the client itself is one shared instance.
        CLIENT.field_1687 = new class_1937();
        CLIENT.field_1724 = self;
        CLIENT.field_1687.addEntity(self);
        CLIENT.field_1687.addEntity(other);
        // the other player's shield is disabled
        other.method_7357().method_62835(new class_1799(class_1802.field_8255), 100);
    }

    @AfterEach
    void resetConfig() {
        // The config is static and read by every draw, so each setting a test changes is put back
        // to its declared default here.
        ShieldStatusConfig.modEnabled = true;
        ShieldStatusConfig.grayscaleTexture = true;
        ShieldStatusConfig.shownPlayers = ShownPlayers.ALL;
        ShieldStatusConfig.usableColor = new WLColor(0xFF00FF00);
        ShieldStatusConfig.banner = CroppedTexture.EMPTY;
        ShieldStatusConfig.disabledBanner = CroppedTexture.EMPTY;
    }

    @Test
    void statusTintColoursEachPlayersShieldInPlaceOfTheGame() throws Exception {
        // Grayscale is off, so the shield is drawn on SHEET itself. With no held-item call first,
        // the first-person draw belongs to the local player and comes out usable green.
        ShieldStatusConfig.grayscaleTexture = false;
        assertEquals(Set.of(0xFF00FF00), colours(drawShield(FIRST_PERSON, null), SHEET));
        // Focuses player 2, and the third-person draw below keeps that focus, so it gets the
        // disabled red.
        drawHeldItem(other.method_5628());
        // Only the mod's draw lands in this buffer: 24 plate vertices plus 24 handle vertices.
        class_4597 disabled = drawShield(THIRD_PERSON, null);
        assertEquals(Set.of(0xFFFF0000), colours(disabled, SHEET));
        // the game's own body, cancelled, would have drawn 48 more
        assertEquals(48, drawn(disabled, SHEET).size());

        // With the mod off, the disabled player's shield comes out opaque white, the same as an
        // untinted shield.
        ShieldStatusConfig.modEnabled = false;
        assertEquals(Set.of(0xFFFFFFFF), colours(drawShield(THIRD_PERSON, null), SHEET));
    }

    @Test
    void heldItemLayerFocusesItsPlayerAndShownPlayersLeavesOthersUntinted() throws Exception {
        // The held-item layer records player 2 as the focus, and it stays until something else
        // sets it.
        drawHeldItem(other.method_5628());
        assertSame(other, ShieldStatus.getFocusedPlayer());
        // SELF_ONLY: the focused player is not the local one, so the grey shield is left white.
        ShieldStatusConfig.shownPlayers = ShownPlayers.SELF_ONLY;
        assertEquals(Set.of(0xFFFFFFFF), colours(drawShield(THIRD_PERSON, null), GREY_SHEET));
        // OTHER_PLAYERS_ONLY: the same player is now shown, and their shield is disabled.
        ShieldStatusConfig.shownPlayers = ShownPlayers.OTHER_PLAYERS_ONLY;
        assertEquals(Set.of(0xFFFF0000), colours(drawShield(THIRD_PERSON, null), GREY_SHEET));
        // First person moves the focus to the local player, whom OTHER_PLAYERS_ONLY leaves white.
        assertEquals(Set.of(0xFFFFFFFF), colours(drawShield(FIRST_PERSON, null), GREY_SHEET));
    }

    @Test
    void focusIsLeftByNonPlayersUnknownIdsAndADisabledModAndSetByFirstPerson() {
        // Entity 3 exists but is not a player, and id 99 is in no level. Neither changes the focus
        // set just below.
        CLIENT.field_1687.addEntity(new class_1297(3));
        ShieldStatus.setCurrentFocusedPlayer(other);
        drawHeldItem(3);
        drawHeldItem(99);
        // With the mod off, even a real player's held item leaves the focus alone.
        ShieldStatusConfig.modEnabled = false;
        drawHeldItem(self.method_5628());
        // Third person keeps the focus, while first person always takes the local player.
        ShieldStatus.checkDisplayContext(THIRD_PERSON);
        assertSame(other, ShieldStatus.getFocusedPlayer());
        ShieldStatus.checkDisplayContext(FIRST_PERSON);
        assertSame(self, ShieldStatus.getFocusedPlayer());
        // next() wraps from the last value back to ALL.
        assertEquals(ShownPlayers.ALL, ShownPlayers.OTHER_PLAYERS_ONLY.next());
    }

    @Test
    void shieldIsDrawnOnTheGreySheet() throws Exception {
        // With no components, only the grey sheet gets a layer. The expected grey agrees with
        // truncated Rec. 601 luma: 0.299 × 143 + 0.587 × 101 + 0.114 × 59 ≈ 108.8, and 0x6C is
        // 108.
        assertEquals(Set.of(class_1921.method_23580(GREY_SHEET)), drawShield(FIRST_PERSON, null).layers.keySet());
        // the placeholder sheet's brown 0x8F653B in luminance grey
        assertEquals(0xFF6C6C6C, image(GREY_SHEET).method_61940(0, 0));
    }

    @Test
    void greyKeepsAlphaAndAnUnreadableSheetKeepsItsIdForGood() {
        // A half-transparent red pixel. The grey copy keeps alpha 0x80, and 0.299 × 255 ≈ 76.2
        // gives 0x4C.
        class_2960 red = register("red.png", 1, 1, (x, y) -> 0x80FF0000);
        class_2960 grey = GrayscaleTextureCache.get(red);
        assertEquals(class_2960.method_60655("test", "grayscale/red.png"), grey);
        assertEquals(0x804C4C4C, image(grey).method_61940(0, 0));

        // An id with no registered texture comes back unchanged, and registering an image under it
        // afterwards doesn't change that, because the failure is kept.
        class_2960 missing = class_2960.method_60655("test", "missing.png");
        assertSame(missing, GrayscaleTextureCache.get(missing));
        register("missing.png", 1, 1, (x, y) -> 0xFFFF0000);
        assertSame(missing, GrayscaleTextureCache.get(missing));
    }

    @Test
    void patternsAreDrawnInTheirDyeColoursWithTheTintsAlpha() throws Exception {
        // A half-alpha green tint. Pattern layers keep their dye RGB and take only this 0x80
        // alpha, so the green never shows on them.
        ShieldStatusConfig.usableColor = new WLColor(0x8000FF00);
        class_2960 stripe = class_4722.method_33083(STRIPE).texture();
        class_9307.class_9308 blueStripe = new class_9307.class_9308(STRIPE, class_1767.field_7966);
        class_4597 buffers = drawShield(FIRST_PERSON, new class_9323(Map.of(class_9334.field_49620, class_1767.field_7964, class_9334.field_49619, new class_9307(List.of(blueStripe)))));
        assertEquals(Set.of(0x80B02E26), colours(buffers, BASE));
        assertEquals(Set.of(0x803C44AA), colours(buffers, stripe));

        // pattern layers alone: a white base, and no more than 16 layers
        buffers = drawShield(FIRST_PERSON, new class_9323(Map.of(class_9334.field_49619, new class_9307(Collections.nCopies(17, blueStripe)))));
        // With no base colour given, the base layer is drawn in white 0xF9FFFE.
        assertEquals(Set.of(0x80F9FFFE), colours(buffers, BASE));
        // 16 × 24 = 384. The seventeenth stripe adds nothing, and each stripe covers only the
        // plate's 24 vertices, not the handle.
        assertEquals(16 * 24, drawn(buffers, stripe).size());
    }

    @Test
    void plateIsSetApartFromItsPatternLayersAndTheHandleIsNot() throws Exception {
        // A base colour alone is enough to produce the base layer, which holds the plate only.
        class_4597 buffers = drawShield(FIRST_PERSON, new class_9323(Map.of(class_9334.field_49620, class_1767.field_7964)));
        List<class_4588.Vertex> sheet = drawn(buffers, GREY_SHEET);
        List<class_4588.Vertex> base = drawn(buffers, BASE);
        // The first 24 grey-sheet vertices are the plate, set 0.0001 lower in z than the base
        // layer's plate so the two don't share a depth. The next 24 are the handle, whose z times
        // 16 stays a whole number, so no offset was applied to it.
        for (int i = 0; i < 24; i++) {
            assertEquals(base.get(i).position.z - 0.0001F, sheet.get(i).position.z, 1e-6F);
            float handleZ = sheet.get(24 + i).position.z * 16;
            assertEquals(Math.round(handleZ), handleZ, 1e-4F);
        }
    }

    @Test
    void customBannerIsBuiltOffThreadAndDrawnAsAQuad() throws Exception {
        // A half-alpha tint. The banner quad should keep its own colours and take only this alpha.
        ShieldStatusConfig.usableColor = new WLColor(0x8000FF00);
        // the placeholder sheet, 64 by 64, as the banner image: loaded first, then built
        ShieldStatusConfig.banner = new CroppedTexture(SHEET, 0, 0, 0.5F, 0.25F);
        // This draw and the next only start the banner; neither has its layer yet, so the buffer
        // holds just the sheet.
        drawShield(FIRST_PERSON, null);
        assertEquals(1, drawShield(FIRST_PERSON, null).layers.size());
        // Joins the worker and runs its queued registration, after which the next draw finds the
        // banner.
        finishBuilds();

        class_4597 buffers = drawShield(FIRST_PERSON, null);
        // The second layer is taken as the banner's, and its generated id is checked to be under
        // shieldstatus:banner/.
        class_2960 banner = List.copyOf(buffers.layers.keySet()).get(1).texture();
        assertEquals("shieldstatus", banner.method_12836());
        assertTrue(banner.method_12832().startsWith("banner/"));
        // The crop is 0.5 × 64 = 32 wide and 0.25 × 64 = 16 high.
        assertEquals(List.of(32, 16), List.of(image(banner).method_4307(), image(banner).method_4323()));
        // One quad of 4 vertices, white with the tint's 0x80 alpha.
        assertEquals(4, drawn(buffers, banner).size());
        assertEquals(Set.of(0x80FFFFFF), colours(buffers, banner));
    }

    @Test
    void bannerIsNullWhileLoadingAndIsCappedWithAnAlphaWeightedAverage() throws Exception {
        // An image that is neither registered nor a resource has no banner yet, so get returns
        // null.
        assertNull(BannerTextureCache.get(new CroppedTexture(class_2960.method_60655("test", "loading.png"), 0, 0, 1, 1)));
        // column 0 opaque red, column 1 transparent; 2047 rows are not square frames
        class_1011 built = build(new CroppedTexture(register("tall.png", 2, 2047, (x, y) -> x == 0 ? 0xFFFF0000 : 0), 0, 0, 1, 1));
        // 2 by 2047 comes out 1 by 1024, so each output pixel mixes one opaque red pixel and one
        // transparent pixel. The alpha is (255 + 0) / 2 = 127 = 0x7F. Weighting colour by alpha
        // keeps pure red, where a plain average would darken it to 0x7F0000.
        assertEquals(List.of(1, 1024), List.of(built.method_4307(), built.method_4323()));
        assertEquals(0x7FFF0000, built.method_61940(0, 0));
    }

    @Test
    void animatedImageGetsACappedTexturePerFrame() throws Exception {
        // 600 by 1200 holds two square frames of 600 pixels, red above blue.
        CroppedTexture frames = new CroppedTexture(register("frames.png", 600, 1200, (x, y) -> y < 600 ? 0xFFFF0000 : 0xFF0000FF), 0, 0, 1, 1);
        class_1011 first = build(frames);
        // Game time 1 selects the second frame, which gets a texture of its own.
        CLIENT.field_1687.time = 1;
        class_1011 second = build(frames);
        // Frames are capped too: a 600-pixel frame comes out 512 high.
        assertEquals(512, first.method_4323());
        assertEquals(0xFFFF0000, first.method_61940(0, 0));
        assertEquals(0xFF0000FF, second.method_61940(0, 0));
    }

    @Test
    void disabledBannerIsShownWhileTheShieldIsDisabled() {
        // Any ids will do here, since bannerFor only chooses between the two settings and loads
        // nothing.
        ShieldStatusConfig.banner = new CroppedTexture(STRIPE, 0, 0, 1, 1);
        ShieldStatusConfig.disabledBanner = new CroppedTexture(BASE, 0, 0, 1, 1);
        // Player 2 is on cooldown, so they get the disabled banner, and the local player gets the
        // normal one.
        assertEquals(ShieldStatusConfig.disabledBanner, ShieldStatusConfig.bannerFor(other));
        assertEquals(ShieldStatusConfig.banner, ShieldStatusConfig.bannerFor(self));
        ShieldStatusConfig.shownPlayers = ShownPlayers.SELF_ONLY;
        // A filtered-out player gets the empty banner rather than null.
        assertTrue(ShieldStatusConfig.bannerFor(other).isEmpty());
    }

    @Test
    void bannersNoLongerConfiguredAreReleasedWithTheirRunningBuilds() throws Exception {
        // 2 by 3 is not a stack of square frames, so it builds as a single texture.
        CroppedTexture released = new CroppedTexture(register("released.png", 2, 3, (x, y) -> 0xFF00FF00), 0, 0, 1, 1);
        BannerTextureCache.get(released);
        finishBuilds();
        // Once built, get returns the registered id.
        class_2960 ready = BannerTextureCache.get(released);
        // starts a build that is still running when it is released
        BannerTextureCache.get(new CroppedTexture(register("building.png", 2, 3, (x, y) -> 0xFF00FF00), 0, 0, 1, 1));
        // Retaining only empty banners releases every built banner, including the one still
        // building.
        BannerTextureCache.retain(CroppedTexture.EMPTY, CroppedTexture.EMPTY);
        finishBuilds();
        // The ready banner's texture is gone from the manager. The building one, numbered one
        // higher, is never registered, even after its worker has finished.
        assertNull(CLIENT.method_1531().method_4619(ready));
        int next = Integer.parseInt(ready.method_12832().substring("banner/".length())) + 1;
        assertNull(CLIENT.method_1531().method_4619(class_2960.method_60655("shieldstatus", "banner/" + next)));
    }

    /**
     * Fills an in-memory image from the pixel function and registers it under the test namespace,
     * so the mod finds it as an already loaded texture.
     */
    private static class_2960 register(String path, int width, int height, IntBinaryOperator pixels) {
        class_1011 image = new class_1011(width, height, false);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.method_61941(x, y, pixels.applyAsInt(x, y));
            }
        }
        class_2960 id = class_2960.method_60655("test", path);
        CLIENT.method_1531().method_4616(id, new class_1043(image));
        return id;
    }

    /**
     * Casts to the in-memory texture type, so an id registered any other way fails here.
     */
    private static class_1011 image(class_2960 id) {
        return ((class_1043) CLIENT.method_1531().method_4619(id)).method_4525();
    }

    /**
     * The first get starts the build, and the second, after finishBuilds, returns the id that was
     * registered.
     */
    private static class_1011 build(CroppedTexture banner) throws InterruptedException {
        BannerTextureCache.get(banner);
        finishBuilds();
        return image(BannerTextureCache.get(banner));
    }

    // Waits for the banner workers, then runs what they queued on the client, as the host's frame does.
    private static void finishBuilds() throws InterruptedException {
        // The snapshot holds only threads that are alive now; those already finished need no join.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("shieldstatus-banner")) {
                thread.join();
            }
        }
        // Banners are registered by tasks that the workers queued on the client, so this must
        // follow the joins.
        CLIENT.runTasks();
    }

    private static List<class_4588.Vertex> drawn(class_4597 buffers, class_2960 texture) {
        // Render layers compare by texture, so a new layer for the same texture finds the drawn
        // one; a texture with no layer throws.
        return buffers.layers.get(class_1921.method_23580(texture)).vertices;
    }

    private static Set<Integer> colours(class_4597 buffers, class_2960 texture) {
        // Distinct vertex colours only; vertex counts come from drawn.
        return drawn(buffers, texture).stream().map(vertex -> vertex.color).collect(Collectors.toSet());
    }
}
