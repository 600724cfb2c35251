/*
 * Holds one global, static centre line target: a position, a heading in degrees and radians, and
 * the data for the active navigation source. The four-argument setPosAndAng always clears
 * activeILSData. For that reason setActiveNavData assigns activeILSData only after calling it. The
 * player overload snaps the position to steps of 0.5 and the reversed yaw to steps of 15 degrees
 * before storing them.
 */
package lordelix.modsystem.navigation.ils;

import lordelix.modsystem.navigation.NavRadioData;
import lordelix.modsystem.navigation.autopilot.IAutopilotSetting;

import java.util.HashMap;

import net.minecraft.entity.player.EntityPlayer;

/*センターライン用のILSデータ（アクティブ中のもの）を保存して置くためのクラス*/
public class CommandILSManager {
	public static boolean force = false;
	public static double centerX = 0.5D;
	public static double centerY = 65.62D;
	public static double centerZ = 0.5D;
	public static double ilsAngDeg = 0.0D;
	public static double ilsAngRad = 0.0D;
	public static boolean approaching = false;
	public static double ilsApproachAngDeg = 5.0D;
	/**
	 * This is ilsApproachAngDeg converted to radians and rounded. It is not recomputed if the
	 * degree value changes.
	 */
	public static double ilsApproachAngRad = 0.0873D;
	public static double ilsWideAngRad = 0.35D;
	public static HashMap<String, NavRadioData> centerList = new HashMap<>();
	public static NavRadioData activeILSData = null;

	public static void setPosAndAng(EntityPlayer player) {
		// Yaw 10 becomes 190, then floor(197.5/15) * 15 = 195 degrees.
		setPosAndAng(floor_double_05(player.field_70165_t), floor_double_05(player.field_70163_u), floor_double_05(player.field_70161_v), floor_double_15(player.field_70177_z + 180.0F));
	}

	public static void setActiveNavData(NavRadioData data, IAutopilotSetting apSetting) {
		double targetPosYawDeg;
		boolean isILSData = data instanceof ILSData;
		if (isILSData) {
			ILSData ilsData = (ILSData) data;
			targetPosYawDeg = ilsData.AngDeg;
		} else {
			// When the data is not ILS data and the autopilot cannot use VOR, the method returns
			// and leaves all state unchanged.
			if (!apSetting.canUseVOR()) return;
			targetPosYawDeg = apSetting.getVORCourseAngDeg(true);
		}
		setPosAndAng(data.x, data.y, data.z, targetPosYawDeg);
		activeILSData = data;
	}

	public static void setPosAndAng(double x, double y, double z, double angYawDeg) {
		centerX = x;
		centerY = y;
		centerZ = z;
		ilsAngDeg = angYawDeg;
		ilsAngRad = Math.toRadians(ilsAngDeg);
		activeILSData = null;
	}


	// 0.5刻みに切り捨て (0方向)
	public static double floor_double_05(double f) {
        // For example, -3.7 becomes (int)(-7.4) = -7, which gives -3.5.
        return (int) (f / 0.5D) / 2.0D;
	}

	// 15度刻みに丸める
	public static double floor_double_15(double f) {
        // 100 gives floor(107.5/15)*15 = 105. A negative f keeps its sign after %.
        return Math.floor((f+7.5D)/15.0D)*15.0D % 360D;
	}
}
