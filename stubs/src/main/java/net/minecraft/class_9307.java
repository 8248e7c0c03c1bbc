// Stand-in for the game's banner patterns component: its layers, each a pattern (its id here) and a dye colour.
package net.minecraft;

import java.util.List;

public record class_9307(List<class_9308> comp_2428) {

    public static final class_9307 field_49404 = new class_9307(List.of());

    /**
     * The pattern is an id here, while the game holds a registry entry.
     */
    public record class_9308(class_2960 comp_2429, class_1767 comp_2430) {
    }
}
