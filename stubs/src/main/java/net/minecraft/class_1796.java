// Stand-in for the game's item cooldowns (ItemCooldownManager): the items cooling down.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1796 {

    private final Set<class_1792> coolingDown = new HashSet<>();

    public boolean method_7904(class_1799 stack) {
        return coolingDown.contains(stack.method_7909());
    }

    /**
     * Nothing counts down here, unlike the game's expiring cooldowns.
     */
    public void method_62835(class_1799 stack, int ticks) {
        if (ticks > 0) {
            coolingDown.add(stack.method_7909());
        } else {
            coolingDown.remove(stack.method_7909());
        }
    }
}
