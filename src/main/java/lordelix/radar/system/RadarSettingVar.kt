package lordelix.radar.system

/**
 * Tuning constants shared by the client and server radar systems.
 */
object RadarSettingVar {

    /**strip Log Size*/
    const val logSize = 11

    /**update interval of ArtsData and Strip for client*/
    const val updateRadarInterval = 100

    /**Lost count Max */
    const val lostCntMax = 10

}
