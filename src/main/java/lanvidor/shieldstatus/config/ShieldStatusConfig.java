/*
 * Decides, per player, which tint and which banner a held shield is drawn with. getColor and
 * bannerFor share one gate, isShown, which applies the shownPlayers setting against the client's
 * local player. They then choose the disabled or usable variant by whether the shield item is on
 * cooldown for that player. A null player, or one filtered out, gets opaque white and the empty
 * banner.
 */
package lanvidor.shieldstatus.config;

import main.walksy.lib.api.config.value.CroppedTexture;
import main.walksy.lib.api.config.value.WLColor;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_310;

/**
 * The mod's settings, with their defaults; WalksyLib's config screen writes these fields in the
 * game.
 */
public class ShieldStatusConfig {

    public static final class_2960 SHIELD_TEXTURE = class_2960.method_60655("minecraft", "textures/entity/shield_base_nopattern.png");
    private static final WLColor UNTINTED = new WLColor(0xFFFFFFFF);

    public static boolean modEnabled = true;
    public static boolean grayscaleTexture = true;
    public static ShownPlayers shownPlayers = ShownPlayers.ALL;
    public static WLColor usableColor = new WLColor(0xFF00FF00);
    public static WLColor disabledColor = new WLColor(0xFFFF0000);
    public static CroppedTexture banner = CroppedTexture.EMPTY;
    public static CroppedTexture disabledBanner = CroppedTexture.EMPTY;

    public static WLColor getColor(class_1657 user) {
        if (!isShown(user)) {
            return UNTINTED;
        }
        return isDisabled(user) ? disabledColor : usableColor;
    }

    public static CroppedTexture shownBanner() {
        return banner;
    }

    public static CroppedTexture shownDisabledBanner() {
        return disabledBanner;
    }

    public static CroppedTexture bannerFor(class_1657 user) {
        if (!isShown(user)) {
            return CroppedTexture.EMPTY;
        }
        return isDisabled(user) ? shownDisabledBanner() : shownBanner();
    }

    private static boolean isShown(class_1657 user) {
        if (user == null) {
            return false;
        }
        final boolean self = user == class_310.method_1551().field_1724;
        // self compares by identity with the client's local player. If the client has no local
        // player, every non-null player counts as another player, so SELF_ONLY shows no one.
        return switch (shownPlayers) {
            case ALL -> true;
            case SELF_ONLY -> self;
            case OTHER_PLAYERS_ONLY -> !self;
        };
    }

    // An axe hit on a raised shield puts the shield on item cooldown.
    private static boolean isDisabled(class_1657 user) {
        // Cooldowns are looked up by item, so a new shield stack answers for whichever shield the
        // player is holding.
        return user.method_7357().method_7904(new class_1799(class_1802.field_8255));
    }
}
