// Stand-in for the game's render state of an entity with arms: the entity's id.
package net.minecraft;

public class class_10426 {

    public int field_53528;
}
