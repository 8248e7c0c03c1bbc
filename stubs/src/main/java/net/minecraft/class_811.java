// Stand-in for the game's item display context: third person and first person, right hand.
package net.minecraft;

public enum class_811 {
    /**
     * Only two of the game's display modes.
     */
    field_4320(false), field_4322(true);

    private final boolean firstPerson;

    class_811(boolean firstPerson) {
        this.firstPerson = firstPerson;
    }

    public boolean method_29998() {
        return firstPerson;
    }
}
