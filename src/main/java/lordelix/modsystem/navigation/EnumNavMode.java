package lordelix.modsystem.navigation;

/**
 * What the client's ILS guidance follows: nothing, the /ILS command position, or the tuned nav
 * radio.
 */
public enum EnumNavMode {
	/**
	 * AutopilotGui shows these names on its knob and stores the ordinal, so keep this order.
	 */
	OFF, Command, NAV
}
