// Stand-in for Minecraft 1.7.10's MouseHelper: mouse grab and movement since the last read (no mouse here, so no movement).
package net.minecraft.util;

public class MouseHelper {
    public int field_74377_a; // deltaX
    public int field_74375_b; // deltaY
    public boolean grabbed;

    /** grabMouseCursor */
    public void func_74372_a() {
        grabbed = true;
    }

    /** ungrabMouseCursor */
    public void func_74373_b() {
        grabbed = false;
    }

    /** mouseXYChange */
    public void func_74374_c() {
        // Always zero; Minecraft reads the mouse.
        field_74377_a = 0;
        field_74375_b = 0;
    }
}
