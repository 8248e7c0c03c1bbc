// Stand-in for the game's textured render layers: the shield's sprites.
package net.minecraft;

public class class_4722 {

    private static final class_2960 SHIELD_PATTERNS = class_2960.method_60655("minecraft", "textures/atlas/shield_patterns.png");

    public static final class_4730 field_49770 = new class_4730(SHIELD_PATTERNS, class_2960.method_60655("minecraft", "entity/shield_base"));

    /**
     * Takes a pattern id, where the game takes the pattern's registry entry.
     */
    public static class_4730 method_33083(class_2960 pattern) {
        return new class_4730(SHIELD_PATTERNS, class_2960.method_60655(pattern.method_12836(), "entity/shield/" + pattern.method_12832()));
    }
}
