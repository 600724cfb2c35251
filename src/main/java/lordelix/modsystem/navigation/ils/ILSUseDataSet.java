/*
 * A NavUseDataSet that also carries a pitch offset to the position and always reports itself as
 * ILS data.
 */
package lordelix.modsystem.navigation.ils;

import lordelix.util.Vec3D;

public class ILSUseDataSet extends NavUseDataSet {
	public final double diffPosPitch;
	public ILSUseDataSet(Vec3D pos, double angDeg, double diffPosYaw, double diffPosPitch, double diffYaw) {
		super(pos, angDeg, diffPosYaw, diffYaw);
		this.diffPosPitch = diffPosPitch;
	}
	@Override
	public boolean isILSData() {
		return true;
	}

}
