// Stand-in for Minecraft's entity.
package net.minecraft;

public class class_1297 {
    public boolean method_31747() {
        return false;
    }
}
