// Stand-in for Minecraft 1.7.10's GuiScreen: an open screen, its buttons, keys and mouse clicks. Esc closes it.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

import java.util.ArrayList;
import java.util.List;

public class GuiScreen extends Gui {
    protected Minecraft field_146297_k; // mc
    public int field_146294_l; // width
    public int field_146295_m; // height
    protected List field_146292_n = new ArrayList(); // buttonList
    protected FontRenderer field_146289_q; // fontRendererObj
    public boolean field_146291_p; // allowUserInput

    /** setWorldAndResolution: sizes the screen and initialises it */
    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    /** initGui */
    public void func_73866_w_() {
    }

    /** onGuiClosed */
    public void func_146281_b() {
    }

    /** updateScreen: once a tick */
    public void func_73876_c() {
    }

    /** actionPerformed: a button was clicked */
    protected void func_146284_a(GuiButton button) {
    }

    /** keyTyped */
    protected void func_73869_a(char typedChar, int keyCode) {
        if (keyCode == 1) field_146297_k.func_147108_a(null);
    }

    /** mouseClicked: a left click on a button performs its action */
    protected void func_73864_a(int mouseX, int mouseY, int button) {
        if (button != 0) return;
        for (Object o : new ArrayList<Object>(field_146292_n)) {
            GuiButton b = (GuiButton) o;
            // No click sound and no selected button here, unlike Minecraft.
            if (b.func_146116_c(field_146297_k, mouseX, mouseY)) func_146284_a(b);
        }
    }

    /** drawWorldBackground */
    public void func_146270_b(int tint) {
        // Always the plain background here; Minecraft draws a gradient when a world is loaded.
        func_146278_c(tint);
    }

    /** drawBackground */
    public void func_146278_c(int tint) {
    }

    /** doesGuiPauseGame */
    public boolean func_73868_f() {
        return true;
    }

    /** the buttons, for the host's input */
    public List<GuiButton> buttons() {
        return field_146292_n;
    }

    /** the host's keyboard and mouse input */
    public void typeKey(char typedChar, int keyCode) {
        func_73869_a(typedChar, keyCode);
    }

    public void clickMouse(int mouseX, int mouseY, int button) {
        func_73864_a(mouseX, mouseY, button);
    }
}
