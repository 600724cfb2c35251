// Stand-in for Minecraft 1.7.10's GuiIngameMenu: the pause menu.
package net.minecraft.client.gui;

/**
 * Has no buttons here, unlike Minecraft's pause menu.
 */
public class GuiIngameMenu extends GuiScreen {
}
