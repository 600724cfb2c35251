/*
 * Creates the mod's key bindings at startup, registers each with Forge's client registry under the
 * "Airport Mod" category, and keeps them in a static map by name. Other code then reads a
 * binding's key or takes its presses by that same name string, so init must have run before any
 * lookup.
 */
package lordelix.modcore.config;

import cpw.mods.fml.client.registry.ClientRegistry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.settings.KeyBinding;

import org.lwjgl.input.Keyboard;

/**
 * The mod's key bindings, by name; the player can change their keys in the game's controls.
 */
public class APMKeyConfig {

	/**
	 * Filled only by register and read only through the name lookups below.
	 */
	private static final Map<String, KeyBinding> keyBindings = new HashMap<String, KeyBinding>();

	public static void init() {
		register("Drive_Brake", Keyboard.KEY_SPACE);
		register("Drive_CameraReset", Keyboard.KEY_V);
		register("TowingCarDrive_Open", Keyboard.KEY_O);
		register("TowingCarDrive_PickUp", Keyboard.KEY_P);
		register("TowingCarDrive_Release", Keyboard.KEY_R);
		register("TowingCarDrive_Close", Keyboard.KEY_C);
		register("PBB_Left", Keyboard.KEY_LEFT);
		register("PBB_Right", Keyboard.KEY_RIGHT);
		register("PBB_UP", Keyboard.KEY_UP);
		register("PBB_Down", Keyboard.KEY_DOWN);
		register("Autopilot_Open", Keyboard.KEY_Y);
	}

	/**
	 * The name is both the binding's label in the controls screen and its key in the map.
	 */
	private static void register(String name, int defaultKey) {
		KeyBinding keyBinding = new KeyBinding(name, defaultKey, "Airport Mod");
		ClientRegistry.registerKeyBinding(keyBinding);
		keyBindings.put(name, keyBinding);
	}

	public static int getKeyidFromName(String name) {
		// An unregistered name, or a call before init, gets null from the map and throws
		// NullPointerException here.
		return keyBindings.get(name).func_151463_i();
	}

	/**
	 * Takes one press of the key not yet read.
	 */
	public static boolean isPressed(String name) {
		// Same lookup rule as getKeyidFromName: an unknown name throws NullPointerException.
		return keyBindings.get(name).func_151468_f();
	}
}
