// Stand-in for the game's item stack render state.
package net.minecraft;

public class class_10444 {
}
