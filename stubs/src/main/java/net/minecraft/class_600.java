// Stand-in for the game's shield model: method_23774 is the plate and method_23775 the handle, as in the game.
package net.minecraft;

public class class_600 {

    private final class_630 plate = new class_630(-6, -11, -2, 12, 22, 1);
    private final class_630 handle = new class_630(-1, -3, -1, 2, 6, 6);

    public class_630 method_23774() {
        return plate;
    }

    public class_630 method_23775() {
        return handle;
    }
}
