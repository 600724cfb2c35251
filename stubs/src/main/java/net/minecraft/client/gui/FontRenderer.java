// Stand-in for Minecraft 1.7.10's FontRenderer: text 9 pixels high, each character 6 pixels wide; nothing is drawn,
// but the text drawn in the current frame is kept.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    public int field_78288_b = 9; // FONT_HEIGHT
    /** the text drawn in this frame, each with where it was drawn */
    public final List<String> drawn = new ArrayList<>();

    /** getStringWidth */
    public int func_78256_a(String text) {
        // § formatting codes count here, unlike Minecraft, which skips them.
        return text == null ? 0 : text.length() * 6;
    }

    /** drawString: returns the x after the text */
    public int func_78276_b(String text, int x, int y, int color) {
        return func_85187_a(text, x, y, color, false);
    }

    /** drawString with or without shadow */
    public int func_85187_a(String text, int x, int y, int color, boolean dropShadow) {
        drawn.add(text + " @ " + x + " " + y);
        return x + func_78256_a(text);
    }
}
