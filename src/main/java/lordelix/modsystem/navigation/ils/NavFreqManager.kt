/*
 * Keeps a registry of navigation radio stations, grouped by frequency ID and keyed by block
 * position, with one map for the client side and one for the server side. On the server, every
 * change is written to file and the whole server map is sent to all players, while the client map
 * is replaced outright by data received from the server. Loading from file also groups every
 * stored position by chunk into checkLists, and the chunk-load handler later drops stations whose
 * block is no longer an IFrequencyContainer, so loadUseMapSerFromFile must run before those chunks
 * load. The getActiveNav overloads turn a frequency into its stations and pick the one in range
 * with the smallest combined yaw and pitch deviation.
 */
package lordelix.modsystem.navigation.ils

import lordelix.modcore.PacketHandlerAPM
import lordelix.modsystem.apmdatamanager.FrequencyNavDataFileManager
import lordelix.modsystem.navigation.NavRadioData
import lordelix.modsystem.navigation.autopilot.IAutopilotSetting
import lordelix.modsystem.navigation.frequency.FrequencyID
import lordelix.modsystem.navigation.frequency.IFrequencyContainer
import lordelix.modsystem.navigation.frequency.SendToFreqManagerData
import lordelix.util.MathHelperAirPort
import lordelix.util.Pair
import lordelix.util.Vec3D
import lordelix.util.Vec3I

import cpw.mods.fml.common.eventhandler.SubscribeEvent
import cpw.mods.fml.relauncher.Side

import java.util.ArrayList
import java.util.HashMap

import net.minecraft.entity.Entity
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.util.MathHelper
import net.minecraft.world.ChunkCoordIntPair
import net.minecraftforge.event.world.ChunkEvent

/**
 * The instance holds no data; it only carries the chunk-load handler, and all state lives in the
 * companion object.
 */
class NavFreqManager {

    @SubscribeEvent
    fun onChunkLoad(e: ChunkEvent.Load) {

        val worldObj = e.chunk.field_76637_e
        // getActiveNav treats this same flag as selecting the client map, so past this point only
        // frequencyNavUseMapSer is pruned.
        if (worldObj.field_72995_K) return

        if (!checkLists.isEmpty()) {
            val chunkCoord = e.chunk.func_76632_l()
            // Only positions read from file appear here; stations added later through setUserData
            // are never checked on chunk load.
            val checkList = checkLists[chunkCoord]
            checkList?.let {
                // Removals are collected first so the file is saved only when at least one station
                // was actually dropped.
                val removeList = ArrayList<Pair<Int, Vec3I>>()
                for (item in it) {
                    val pos = item.value

                    if (worldObj.func_147438_o(pos.x, pos.y, pos.z) !is IFrequencyContainer) {
                        removeList.add(item)
                    }
                }
                for (item in removeList) {
                    val map = frequencyNavUseMapSer[item.key]
                    if (map != null) {
                        map.remove(item.value)
                    }
                }
                // The chunk's entry is removed even when every station is still valid, so each
                // chunk is checked at most once per file load.
                checkLists.remove(e.chunk.func_76632_l())

                if (!removeList.isEmpty()) {
                    saveFreqNavData()
                }
            }
        }
    }

    companion object {

        /** データクライアント用 */
        private var frequencyNavUseMapCli: HashMap<Int, HashMap<Vec3I, NavRadioData>> = HashMap()

        /** 生成済みチャンクとデータの座標チェックリスト */
        private val checkLists = HashMap<ChunkCoordIntPair, ArrayList<Pair<Int, Vec3I>>>()

        /** データサーバ用 */
        private var frequencyNavUseMapSer: HashMap<Int, HashMap<Vec3I, NavRadioData>> = HashMap()


        /**
         * コンフィグファイルからデータを読み込む (サーバー側だけ)
         */
        fun loadUseMapSerFromFile() {
            // The whole map is replaced, and checkLists is rebuilt from scratch to match it.
            frequencyNavUseMapSer = FrequencyNavDataFileManager.loadFreqNavData()
            checkLists.clear()

            for (entry in frequencyNavUseMapSer.entries) {
                val frequencyID = entry.key
                for (posEntry in entry.value.entries) {
                    val pos = posEntry.key
                    // shr 4 floors toward negative infinity, giving chunk coordinates: x = 17
                    // gives 1 and x = -1 gives -1.
                    val chunkCoord = ChunkCoordIntPair(pos.x shr 4, pos.z shr 4)
                    var list = checkLists[chunkCoord]
                    if (list == null) {
                        list = ArrayList<Pair<Int, Vec3I>>()
                        checkLists[chunkCoord] = list
                    }
                    list.add(Pair(frequencyID, pos))
                }
            }
        }

        /**
         * 状態変更
         */
        fun setUserData(pos: Vec3I, navData: NavRadioData, runSide: Side) {

            val frequencyNavUseMap = if (runSide.isClient) {
                frequencyNavUseMapCli
            } else {
                frequencyNavUseMapSer
            }

            val freqID = navData.frequencyID.ID
            var map = frequencyNavUseMap[freqID]
            if (map == null) {
                map = HashMap()
                frequencyNavUseMap[freqID] = map
            }
            // An existing entry at the same position under this frequency is overwritten; an entry
            // at that position under another frequency ID stays.
            map[pos] = navData
            if (runSide.isServer) {
                saveFreqNavData()
                // The full server map is sent, not just the changed entry.
                PacketHandlerAPM.sendPacketAll(SendToFreqManagerData(frequencyNavUseMapSer))
            }
        }

        fun unUse(navFreqID: FrequencyID, pos: Vec3I, runSide: Side) {

            val frequencyNavUseMap = if (runSide.isClient) {
                frequencyNavUseMapCli
            } else {
                frequencyNavUseMapSer
            }

            // An unknown frequency or position changes nothing, but the server still saves and
            // broadcasts.
            val map = frequencyNavUseMap[navFreqID.ID]
            if (map != null) {
                map.remove(pos)
            }
            if (runSide.isServer) {
                saveFreqNavData()
                PacketHandlerAPM.sendPacketAll(SendToFreqManagerData(frequencyNavUseMapSer))
            }
        }

        /**
         * コンフィグファイルにデータを書き込む (サーバー側だけ)
         */
        fun saveFreqNavData() {
            FrequencyNavDataFileManager.writeFreqNavData(frequencyNavUseMapSer)
        }

        fun getActiveILS(aircraft: Entity, ilsFreqID: FrequencyID?, apSetting: IAutopilotSetting): ILSUseDataSet? {
            // With needILS true only ILSData stations pass, so any non-null result was built as
            // ILSUseDataSet.
            val retData = getActiveNav(aircraft, ilsFreqID, apSetting, true, true)
            if (retData != null) {
                return retData as ILSUseDataSet
            } else {
                return null
            }
        }

        fun getActiveNav(aircraft: Entity, navFreqID: FrequencyID?, apSetting: IAutopilotSetting): NavUseDataSet? {
            return getActiveNav(aircraft, navFreqID, apSetting, false, false)
        }

        fun getActiveNav(aircraft: Entity, navFreqID: FrequencyID?, apSetting: IAutopilotSetting, needVORTo: Boolean): NavUseDataSet? {
            return getActiveNav(aircraft, navFreqID, apSetting, false, needVORTo)
        }

        /**
         * @return なければnull
         * @param navFreqID NAVタグ ↓という名前だけど(ILSの名残)
         */
        fun getActiveNav(
                aircraft: Entity, navFreqID: FrequencyID?, apSetting: IAutopilotSetting,
                needILS: Boolean, needVORTo: Boolean
        ): NavUseDataSet? {
            // クライアント、サーバーによって取り扱うmapを変更
            val frequencyNavUseMap = if (aircraft.field_70170_p.field_72995_K) {
                frequencyNavUseMapCli
            } else {
                frequencyNavUseMapSer
            }

            // A null frequency yields no station.
            navFreqID ?: return null

            // 同一周波数のものを探索
            val freqDatas = frequencyNavUseMap[navFreqID.ID] ?: return null
            return getActiveNav(aircraft, freqDatas.values, apSetting, needILS, needVORTo)
        }

        /**
         * The station of freqDatas the aircraft is received from with the least deviation, as
         * above; the /ILS position is such a station of its own.
         */
        fun getActiveNav(
                aircraft: Entity, freqDatas: Collection<NavRadioData>, apSetting: IAutopilotSetting,
                needILS: Boolean, needVORTo: Boolean
        ): NavUseDataSet? {
            var targetPosYawDeg: Double
            var targetPosYawRad: Double
            var targetPosYawDegBuff: Double
            var diffPosYaw: Double
            var diffPosYawBuff: Double
            var diffPosPitch = 0.0
            var diffPosPitchBuff: Double
            var diffYaw = 0.0
            var diffYawBuff: Double

            // 戻り探索結果がnullの場合、最後の戻り値をnullにする
            targetPosYawDegBuff = java.lang.Double.MAX_VALUE
            diffPosYawBuff = java.lang.Double.MAX_VALUE
            diffPosPitchBuff = java.lang.Double.MAX_VALUE
            diffYawBuff = java.lang.Double.MAX_VALUE
            var retNavRadioData: NavRadioData? = null

            for (navdata in freqDatas) {

                // 航空機からILSジェネレータへ向かうベクター
                val diffX = navdata.x + 0.5 - aircraft.field_70165_t
                val diffY = navdata.y + 1.5 - aircraft.field_70163_u
                val diffZ = navdata.z + 0.5 - aircraft.field_70161_v

                // 比較対象の種類を選択
                if (navdata is ILSData) {
                    targetPosYawDeg = -navdata.AngDeg
                    targetPosYawRad = -navdata.AngRad
                } else if (!needILS && apSetting.canUseVOR()) {
                    targetPosYawDeg = (-apSetting.getVORCourseAngDeg(true)).toDouble()
                    targetPosYawRad = Math.toRadians(targetPosYawDeg)
                } else {
                    // A station that is neither ILS nor usable as VOR is skipped; the search goes on.
                    continue
                }

                // 比較対象どの角度の差をとる
                val d0 = MathHelperAirPort.wrapAngleToPI_double(Math.atan2(diffZ, diffX) + Math.PI / 2 + targetPosYawRad)
                val d1 = MathHelperAirPort.wrapAngleToPI_double(Math.atan2(diffZ, diffX) + Math.PI / 2 + targetPosYawRad)
                diffPosYaw = if (Math.abs(d0) < Math.abs(d1)) {
                    d0
                } else {
                    d1
                }

                // 上下方向の差もみる
                val diffXZ2 = diffX * diffX + diffZ * diffZ
                val diffXYZ2 = diffXZ2 + diffY * diffY
                // This is zero when the aircraft sits above the station on the approach slope. If
                // ilsApproachAngRad were 0.0524, an aircraft 100 blocks out and 5.24 blocks higher
                // gives atan2 ≈ -0.0524, so the sum is about 0. It is also computed for VOR
                // stations and counts in their ranking.
                diffPosPitch = CommandILSManager.ilsApproachAngRad + Math.atan2(diffY, Math.sqrt(diffXZ2))

                // 機体の向きと比較
                aircraft.field_70177_z %= 360.0f
                // diffYaw is carried into the result but plays no part in choosing a station.
                diffYaw = MathHelper.func_76138_g(
                        MathHelperAirPort.wrapAngleTo360_double(aircraft.field_70177_z.toDouble())
                                + MathHelperAirPort.wrapAngleTo360_double(targetPosYawDeg) - 180
                )

                // 前回の探索結果Dataとの比較
                if (
                // WIDEアンテナチェック
                        (needVORTo || navdata.haveRadioWideRange) &&
                        // WIDEアンテナの場合、水平方向
                        (!(-navdata.radioWideRangeRad < diffPosYaw &&
                                diffPosYaw < navdata.radioWideRangeRad) ||
                                // ILSの場合のみｙ方向
                                !(navdata !is ILSData ||
                                        -CommandILSManager.ilsWideAngRad < diffPosPitch &&
                                        diffPosPitch < CommandILSManager.ilsWideAngRad))) {
                    continue
                }
                // LONGアンテナチェック
                if (diffXYZ2 >= navdata.radioLongRangeSq) {
                    continue
                }

                // 最終的にILS角度のずれが小さいものを選択
                if (Math.abs(diffPosYaw) + Math.abs(diffPosPitch) < Math.abs(diffPosYawBuff) + Math.abs(diffPosPitchBuff)) {
                    targetPosYawDegBuff =   targetPosYawDeg // return用
                    retNavRadioData = navdata
                    diffPosYawBuff = diffPosYaw
                    diffPosPitchBuff = diffPosPitch
                    diffYawBuff = diffYaw
                }
            }
            // 見つからなければnull
            retNavRadioData ?: return null

            // 見つかった場合、位置データ、ILSの向き、指定座標との差、を返す
            return if (retNavRadioData is ILSData) {
                // The returned position is the raw block coordinate, without the offsets used for
                // aiming.
                ILSUseDataSet(
                        Vec3D(retNavRadioData.x, retNavRadioData.y, retNavRadioData.z),
                        targetPosYawDegBuff, diffPosYawBuff, diffPosPitchBuff, diffYawBuff
                )
            } else {
                NavUseDataSet(
                        Vec3D(retNavRadioData.x, retNavRadioData.y, retNavRadioData.z),
                        targetPosYawDegBuff, diffPosYawBuff, diffYawBuff
                )
            }
        }

        /**
         * クライアントにデータを送信
         */
        fun sendUseDataToPlayer(player: EntityPlayerMP?) {
            // Sends the whole server map to a single player; a null player throws at the !! below.
            val message = SendToFreqManagerData(frequencyNavUseMapSer)
            PacketHandlerAPM.sendPacketEPM(message, player!!)
        }

        /**
         * サーバーから来たデータをセット
         */
        fun setUseDataCliFromServer(useData: HashMap<Int, HashMap<Vec3I, NavRadioData>>) {
            // The received map itself becomes the client map, with no copy made.
            frequencyNavUseMapCli = useData
        }

        fun getNavInfo(): HashMap<Int, HashMap<Vec3I, NavRadioData>> {
            // Callers get the live client map, so any change they make alters what getActiveNav
            // sees on the client.
            return frequencyNavUseMapCli
        }

        /**
         * One shared instance of the handler class.
         */
        var INSTANCE: NavFreqManager = NavFreqManager()
    }
}
