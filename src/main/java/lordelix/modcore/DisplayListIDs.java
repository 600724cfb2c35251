package lordelix.modcore;

/**
 * The GL display-list ids the models share. -1 means the list is not built yet: the model that
 * uses the id compiles its list on its next render and stores the new id here.
 */
public class DisplayListIDs {
	/**
	 * Any id added here must also be reset in IDInit, or its old list survives a reset.
	 */
	public static int ASDEBody = -1;
	public static int AerodromeBody = -1;
	public static int AerodromeLightOFF = -1;
	public static int AerodromeLightON = -1;
	public static int ApproachLightBody = -1;
	public static int CenterLineLightLEDOFF = -1;
	public static int CenterLineLightLEDON = -1;
	public static int REDLON = -1;
	public static int GlideSlopeBody = -1;
	public static int LocalizerBody = -1;
	public static int ObstacleBody = -1;
	public static int ObstacleLightOFF = -1;
	public static int PBBBridgeCenter = -1;
	public static int PBBBridgeFooter = -1;
	public static int PBBBridgeHead = -1;
	public static int PBBFooterPanel = -1;
	public static int PBBFooterRoatebody = -1;
	public static int PBBFooterbody = -1;
	public static int PBBHeadPanel = -1;
	public static int PBBHeadbody = -1;
	public static int PBBLegWheel = -1;
	public static int PBBLegYaw = -1;
	public static int PBBLegbody = -1;
	public static int PSRBody = -1;
	public static int VORDME = -1;

	/**
	 * Sets every id back to -1, so each list is compiled again from the models' current meshes.
	 * The old lists are not deleted.
	 */
	public static void IDInit() {
		// Only the ids are dropped; the lists they named stay allocated.
		ASDEBody = -1;
		AerodromeBody = -1;
		AerodromeLightOFF = -1;
		AerodromeLightON = -1;
		ApproachLightBody = -1;
		CenterLineLightLEDOFF = -1;
		CenterLineLightLEDON = -1;
		REDLON = -1;
		GlideSlopeBody = -1;
		LocalizerBody = -1;
		ObstacleBody = -1;
		ObstacleLightOFF = -1;
		PBBBridgeCenter = -1;
		PBBBridgeFooter = -1;
		PBBBridgeHead = -1;
		PBBFooterPanel = -1;
		PBBFooterRoatebody = -1;
		PBBFooterbody = -1;
		PBBHeadPanel = -1;
		PBBHeadbody = -1;
		PBBLegWheel = -1;
		PBBLegYaw = -1;
		PBBLegbody = -1;
		PSRBody = -1;
		VORDME = -1;
	}
}
