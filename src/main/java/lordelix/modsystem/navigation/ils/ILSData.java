/*
 * Navigation radio data for an ILS. It adds a fixed heading, whose radian form is computed once,
 * and sets a wide range of 0.35 rad.
 */
package lordelix.modsystem.navigation.ils;

import lordelix.modcore.commonver.EnumRunwaySide;
import lordelix.modsystem.navigation.NavRadioData;
import lordelix.modsystem.navigation.frequency.FrequencyID;

public class ILSData extends NavRadioData{
	public final double AngDeg;
	public final double AngRad;

	public ILSData(String name, double x, double y, double z, double AngDeg, FrequencyID frequencyID) {
		super(name, x, y, z, frequencyID);
		this.AngDeg = AngDeg;
		this.AngRad = Math.toRadians(this.AngDeg);
		this.setRadioWideRangeRad(0.35D);
	}

	public static String makeILSName(String airportName, int runwayDegree, EnumRunwaySide side) {
		// "APT", 9 and NON give "APT-9". Any other side appends its enum name with no separator.
		return airportName + "-" + runwayDegree + (side == EnumRunwaySide.NON ? "" : side.name());
	}


}
