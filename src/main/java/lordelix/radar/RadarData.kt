package lordelix.radar

import lordelix.radar.system.RadarSettingVar
import lordelix.util.Vec3D
import lordelix.util.readList
import lordelix.util.readVec3D
import lordelix.util.writeList
import lordelix.util.writeVec3D
import java.io.DataInput
import java.io.DataOutput

/**
 * [RadarData]
 * レーダーに映る1つの目標の情報。
 *
 * @param entityID 目標のエンティティ(親エンティティ)のID
 * @param posLog 位置の履歴。先頭が最新で、最大 RadarSettingVar.logSize 個
 */
class RadarData private constructor(val entityID: Int, posLog: List<Vec3D>) {

    /**
     * A new target starts with a one-entry history.
     */
    constructor(entityID: Int, pos: Vec3D) : this(entityID, listOf(pos))

    var posLog = posLog
        private set
    var atcType = ATCType.NotUnderMyControl
    // Linked on each side after its strip is made or received; it is not sent with the radar data.
    var stripData: StripData? = null
    // Scans in a row that did not see the target; counted on the server only.
    var lostCnt = 0

    /**
     * Only the server counts lostCnt, so on a client this stays false unless something else sets
     * it.
     */
    val isLost: Boolean
        get() = lostCnt >= RadarSettingVar.lostCntMax

    /**
     * The latest position.
     */
    val pos: Vec3D
        get() = posLog[0]

    /**
     * Puts the position found by the server's scan in front of the history, dropping the oldest
     * beyond logSize.
     */
    fun updatePosOn5sSer(pos: Vec3D) {
        // Newest first. With logSize 3, adding c to [b, a, z] gives [c, b, a].
        posLog = (listOf(pos) + posLog).take(RadarSettingVar.logSize)
    }

    /**
     * Takes what the server sent for this target. The strip link stays.
     */
    fun updateRadarDataSerToCli(radarData: RadarData) {
        // lostCnt is not taken either, since only the server counts it.
        posLog = radarData.posLog
        atcType = radarData.atcType
    }

    /**
     * entityID, atcType name, then the history; readData reads the same order.
     */
    fun writeData(out: DataOutput) {
        out.writeInt(entityID)
        out.writeUTF(atcType.name)
        // atcType goes by name, so the constant order can change without breaking this format.
        out.writeList(posLog) { writeVec3D(it) }
    }

    companion object {
        fun readData(input: DataInput): RadarData {
            val entityID = input.readInt()
            // valueOf throws on a name this side does not know.
            val atcType = ATCType.valueOf(input.readUTF())
            val retData = RadarData(entityID, input.readList { readVec3D() })
            retData.atcType = atcType
            return retData
        }
    }
}
