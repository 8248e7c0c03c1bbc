// Stand-in for the game's dye colours (white, red, blue) with their colour.
package net.minecraft;

public enum class_1767 {
    field_7952(0xF9FFFE), field_7964(0xB02E26), field_7966(0x3C44AA);

    private final int color;

    class_1767(int color) {
        this.color = color;
    }

    public int method_7787() {
        return color;
    }
}
