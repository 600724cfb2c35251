package lordelix.modsystem.navigation.ils;

import lordelix.util.Vec3D;

/**
 * The station chosen by NavFreqManager.getActiveNav: its position, the course it gives, the
 * aircraft's angular offset from that course and the difference of the aircraft's yaw to it.
 */
public class NavUseDataSet {
	public final Vec3D pos;
	public final double angDeg;
	public final double diffPosYaw;
	public final double diffYaw;

	public NavUseDataSet(Vec3D pos, double angDeg, double diffPosYaw, double diffYaw) {
		this.pos = pos;
		this.angDeg = angDeg;
		this.diffPosYaw = diffPosYaw;
		this.diffYaw = diffYaw;
	}

	/**
	 * Always false for this class; a subclass can return true.
	 */
	public boolean isILSData() {
		return false;
	}
}
