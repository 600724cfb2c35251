package lordelix.modsystem.navigation;

import lordelix.modsystem.navigation.frequency.FrequencyID;

/**
 * A navigation radio station (VOR/DME or ILS) at a block position, sending on one frequency.
 */
public class NavRadioData {
	public final String name;
	public final double x;
	public final double y;
	public final double z;
	public final FrequencyID frequencyID;
	/**
	 * False: the station is heard all around it. True: only within ±radioWideRangeRad of its
	 * course, as an ILS beam.
	 */
	public boolean haveRadioWideRange = false;
	/**
	 * Half width of the beam in radians. A station without a wide range still uses it for the
	 * VOR "TO" check, where ±90° of the course means the station lies ahead.
	 */
	public double radioWideRangeRad = Math.PI / 2.0D;
	/**
	 * The range squared (5000 blocks), so it compares with a squared distance.
	 */
	public final double radioLongRangeSq = 5000.0D * 5000.0D;

	/**
	 * A new station is heard all around it until setRadioWideRangeRad narrows it to a beam.
	 */
	public NavRadioData(String name, double x, double y, double z, FrequencyID frequencyID) {
		this.name = name;
		this.x = x;
		this.y = y;
		this.z = z;
		this.frequencyID = frequencyID;
	}

	/**
	 * Giving a width always turns the beam on, so the flag and the width are set together.
	 */
	public void setRadioWideRangeRad(double radioWideRangeRad) {
		this.radioWideRangeRad = radioWideRangeRad;
		this.haveRadioWideRange = true;
	}
}
