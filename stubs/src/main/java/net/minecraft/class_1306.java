// Stand-in for the game's arm: only the right one.
package net.minecraft;

public enum class_1306 {
    field_6183
}
