// Stand-in for Minecraft 1.7.10's KeyBinding: a named key, whether it is held and how many presses are not yet read.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding {
    private static final List<KeyBinding> all = new ArrayList<>();

    private final String description;
    private final int keyCode;
    private final String category;
    private boolean pressed;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
        all.add(this);
    }

    /** getKeyCode */
    public int func_151463_i() {
        return keyCode;
    }

    /** getIsKeyPressed: held down */
    public boolean func_151470_d() {
        return pressed;
    }

    /** isPressed: takes one unread press */
    public boolean func_151468_f() {
        if (pressTime == 0) return false;
        pressTime--;
        return true;
    }

    /** onTick: a press of that key */
    public static void func_74507_a(int keyCode) {
        // Every binding on the key counts the press here; Minecraft's lookup reaches only one.
        for (KeyBinding k : all) if (k.keyCode == keyCode && keyCode != 0) k.pressTime++;
    }

    /** setKeyBindState: that key held or released */
    public static void func_74510_a(int keyCode, boolean pressed) {
        for (KeyBinding k : all) if (k.keyCode == keyCode && keyCode != 0) k.pressed = pressed;
    }
}
