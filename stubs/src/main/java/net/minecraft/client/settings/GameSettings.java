// Stand-in for Minecraft 1.7.10's GameSettings: the player's key bindings (default keys, LWJGL codes) and view options.
package net.minecraft.client.settings;

public class GameSettings {
    public KeyBinding field_74351_w = new KeyBinding("key.forward", 17, "key.categories.movement"); // keyBindForward, W
    public KeyBinding field_74370_x = new KeyBinding("key.left", 30, "key.categories.movement"); // keyBindLeft, A
    public KeyBinding field_74368_y = new KeyBinding("key.back", 31, "key.categories.movement"); // keyBindBack, S
    public KeyBinding field_74366_z = new KeyBinding("key.right", 32, "key.categories.movement"); // keyBindRight, D
    public KeyBinding field_74311_E = new KeyBinding("key.sneak", 42, "key.categories.movement"); // keyBindSneak, left shift
    public KeyBinding field_151445_Q = new KeyBinding("key.inventory", 18, "key.categories.inventory"); // keyBindInventory, E
    public KeyBinding field_74310_D = new KeyBinding("key.chat", 20, "key.categories.multiplayer"); // keyBindChat, T
    public KeyBinding field_74321_H = new KeyBinding("key.playerlist", 15, "key.categories.multiplayer"); // keyBindPlayerList, tab
    public KeyBinding field_74323_J = new KeyBinding("key.command", 53, "key.categories.multiplayer"); // keyBindCommand, slash
    public KeyBinding field_151457_aa = new KeyBinding("key.togglePerspective", 63, "key.categories.misc"); // keyBindTogglePerspective, F5
    public KeyBinding field_151458_ab = new KeyBinding("key.smoothCamera", 0, "key.categories.misc"); // keyBindSmoothCamera, none
    public KeyBinding field_152395_am = new KeyBinding("key.fullscreen", 87, "key.categories.misc"); // keyBindFullscreen, F11
    public int field_74320_O; // thirdPersonView
    public boolean field_74338_d; // invertMouse
    public float field_74341_c = 0.5F; // mouseSensitivity
}
