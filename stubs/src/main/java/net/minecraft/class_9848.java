// Stand-in for the game's ARGB colour helper.
package net.minecraft;

public class class_9848 {

    public static int method_61320(int argb) {
        return argb >>> 24;
    }

    public static int method_61330(int alpha, int rgb) {
        return alpha << 24 | rgb & 0xFFFFFF;
    }
}
