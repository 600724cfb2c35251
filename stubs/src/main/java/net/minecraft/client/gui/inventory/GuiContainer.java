// Stand-in for Minecraft 1.7.10's GuiContainer: a screen over a container; Esc or the inventory key closes it through the player.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;

public abstract class GuiContainer extends GuiScreen {
    protected int field_146999_f = 176; // xSize
    protected int field_147000_g = 166; // ySize
    protected int field_147003_i; // guiLeft
    protected int field_147009_r; // guiTop
    public Container field_147002_h; // inventorySlots

    public GuiContainer(Container container) {
        field_147002_h = container;
        field_146291_p = true;
    }

    @Override
    public void func_73866_w_() {
        // The player's open container is not set here, unlike Minecraft.
        field_147003_i = (field_146294_l - field_146999_f) / 2;
        field_147009_r = (field_146295_m - field_147000_g) / 2;
    }

    /** drawGuiContainerBackgroundLayer */
    protected abstract void func_146976_a(float partialTicks, int mouseX, int mouseY);

    /** drawGuiContainerForegroundLayer */
    protected void func_146979_b(int mouseX, int mouseY) {
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        if (keyCode == 1 || keyCode == field_146297_k.field_71474_y.field_151445_Q.func_151463_i()) {
            field_146297_k.field_71439_g.func_71053_j();
        }
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }
}
