/*
 * Gathers, before each shield draw, the values the submitter needs: the shield sheet (a grayscale
 * copy when grayscaleTexture is set), the colour from ShieldStatusConfig for the focused player,
 * and the composed banner texture chosen for that player.
 */
package lanvidor.shieldstatus.render;

import main.walksy.lib.api.config.value.WLColor;

import net.minecraft.class_1657;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

import lanvidor.shieldstatus.GrayscaleTextureCache;
import lanvidor.shieldstatus.ShieldStatus;
import lanvidor.shieldstatus.config.ShieldStatusConfig;

public class ShieldSpecialConfigState {

    public WLColor tintedColor;
    public class_2960 shieldSheet;
    /**
     * Null while no banner is configured, while its source is still loading, or until its first
     * composed image is registered.
     */
    @Nullable
    public class_2960 banner;

    public ShieldSpecialConfigState() {
    }

    public void extractConfigState() {
        final class_1657 user = ShieldStatus.getFocusedPlayer();

        this.shieldSheet = ShieldStatusConfig.grayscaleTexture ? GrayscaleTextureCache.get(ShieldStatusConfig.SHIELD_TEXTURE) : ShieldStatusConfig.SHIELD_TEXTURE;
        this.tintedColor = ShieldStatusConfig.getColor(user);

        // Drop cached banner textures other than the two currently configured ones
        BannerTextureCache.retain(ShieldStatusConfig.shownBanner(), ShieldStatusConfig.shownDisabledBanner());
        this.banner = BannerTextureCache.get(ShieldStatusConfig.bannerFor(user));
    }
}
