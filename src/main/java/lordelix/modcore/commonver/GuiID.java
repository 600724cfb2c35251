package lordelix.modcore.commonver;

/**
 * The mod's screens; the id is what player.openGui passes to the gui handler.
 */
public enum GuiID {
	/**
	 * The id is the ordinal, so a screen inserted anywhere but the end renumbers every screen
	 * after it.
	 */
	VORDMESetting, PBBDrive, TowingCarDriver, ApproachLight, Localizer, GuidePanel, RunwayNumber, ArtsDisplay, Autopilot;

	public int getID() {
		return ordinal();
	}
}
