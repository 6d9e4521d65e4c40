// Stand-in for Minecraft's world.
package net.minecraft;

public class class_3218 {
}
