// Stand-in for Minecraft 1.7.10's GuiButton: a clickable rectangle on a screen.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui {
    public int field_146127_k; // id
    public int field_146128_h; // xPosition
    public int field_146129_i; // yPosition
    protected int field_146120_f; // width
    protected int field_146121_g; // height
    public String field_146126_j; // displayString
    public boolean field_146124_l = true; // enabled
    public boolean field_146125_m = true; // visible
    /**
     * Never set here; Minecraft's drawButton sets it from the mouse.
     */
    protected boolean field_146123_n; // hovered

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        field_146127_k = id;
        field_146128_h = x;
        field_146129_i = y;
        field_146120_f = width;
        field_146121_g = height;
        field_146126_j = text;
    }

    /** drawButton */
    public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
    }

    /** mouseDragged */
    protected void func_146119_b(Minecraft mc, int mouseX, int mouseY) {
    }

    /** mousePressed: enabled, visible and under the mouse */
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
        return field_146124_l && field_146125_m && mouseX >= field_146128_h && mouseY >= field_146129_i
                && mouseX < field_146128_h + field_146120_f && mouseY < field_146129_i + field_146121_g;
    }

    /** the middle of the button, where a click on it lands */
    public int[] centre() {
        return new int[] {field_146128_h + field_146120_f / 2, field_146129_i + field_146121_g / 2};
    }
}
