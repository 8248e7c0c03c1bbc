// Stand-in for the game's player (PlayerEntity), with its item cooldowns.
package net.minecraft;

public class class_1657 extends class_1297 {

    private final class_1796 cooldowns = new class_1796();

    public class_1657(int id) {
        super(id);
    }

    public class_1796 method_7357() {
        return cooldowns;
    }
}
