/*
 * Shared client-side state for drawing shields: one ShieldSpecialSubmitter for every caller, and
 * the player whose shield is being drawn. The held-item layer sets that player, and
 * checkDisplayContext replaces it with the local player in first-person contexts. The last write
 * wins, and nothing clears it.
 */
package lanvidor.shieldstatus;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_811;

import lanvidor.shieldstatus.render.ShieldSpecialSubmitter;

public class ShieldStatus {

    private static final ShieldSpecialSubmitter SHIELD_SPECIAL_SUBMITTER = new ShieldSpecialSubmitter();

    /**
     * The player whose held shield is being drawn; null until one is seen.
     */
    private static class_1657 focusedPlayer;

    public static ShieldSpecialSubmitter getShieldSpecialSubmitter() {
        return SHIELD_SPECIAL_SUBMITTER;
    }

    public static void setCurrentFocusedPlayer(class_1657 player) {
        focusedPlayer = player;
    }

    public static class_1657 getFocusedPlayer() {
        return focusedPlayer;
    }

    public static void checkDisplayContext(class_811 context) {
        // A first-person shield is always the local player's; any other context keeps the player
        // that the held-item layer recorded.
        if (context.method_29998()) {
            // When the client has no local player, this stores null, which the config treats as
            // not shown, so the shield stays untinted.
            focusedPlayer = class_310.method_1551().field_1724;
        }
    }
}
