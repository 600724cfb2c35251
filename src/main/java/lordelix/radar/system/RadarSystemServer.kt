/*
 * Tracks radar entries for loaded entities on the server and sends each scan's additions, updates
 * and removals to the registered receiver players. Every scan increments a per-entry lost counter,
 * and it resets to 0 when the entity's parent is seen and passes the world checks. Entries that
 * report isLost are removed and their IDs sent as deletions. Strips are created for existing radar
 * entries and broadcast when made. typeNameList collects every parent type name met during scans.
 */
package lordelix.radar.system

import lordelix.modcore.PacketHandlerAPM
import lordelix.modcore.config.APMConfig
import lordelix.radar.RadarData
import lordelix.radar.StripData
import lordelix.radar.system.syncmessage.RadarDataUpdateSerToCli
import lordelix.radar.system.syncmessage.StripDataMakeDeleteSync
import lordelix.util.ParentEntityGetter
import lordelix.util.Vec3D

import cpw.mods.fml.common.network.simpleimpl.IMessage

import net.minecraft.entity.Entity
import net.minecraft.entity.EntityList
import net.minecraft.entity.item.EntityItem
import net.minecraft.entity.item.EntityXPOrb
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.server.MinecraftServer
import net.minecraft.util.MathHelper
import net.minecraft.world.World

object RadarSystemServer {

    /**
     * Strip data List
     */
    @JvmField
    var stripList = HashMap<Int, StripData>()

    /**
     * radar data
     */
    @JvmField
    val radarDataList = HashMap<Int, RadarData>()

    /**
     * type name list
     */
    @JvmField
    val typeNameList = HashSet<String>()

    /**
     * Radar Receiver Player
     */
    private var receiverPlayer = ArrayList<EntityPlayerMP>()


    // adder and server Func

    @JvmStatic
    fun addReceiverPlayer(player: EntityPlayerMP) {
        // A player is held at most once, so a receiver gets each broadcast once.
        if (!receiverPlayer.contains(player)) receiverPlayer.add(player)
    }

    @JvmStatic
    fun removeReceiverPlayer(player: EntityPlayerMP) {
        receiverPlayer.remove(player)
    }

    @JvmStatic
    fun serverTick5s() {


        // Without a configured exclusion set the whole scan is skipped: counters do not advance
        // and nothing is sent.
        if (APMConfig.noneLookType == null) return

        val addData = ArrayList<RadarData>()
        val updateData = ArrayList<RadarData>()
        val delData = ArrayList<Int>()


        // Counters stop at lostCntMax (10), so an entity unseen for a long time holds at 10 rather
        // than growing.
        for (radarData in radarDataList.values) {
            if (radarData.lostCnt < RadarSettingVar.lostCntMax) radarData.lostCnt++
        }


        // Only the first world in the server's array is scanned.
        val world: World = MinecraftServer.func_71276_C().field_71305_c[0]
        val loadedEntityList = world.field_72996_f as List<Entity>
        // The size is read once, and the bound check stops the loop early if the list shrinks
        // during the scan; entities added past the snapshot wait until the next scan.
        val size = loadedEntityList.size
        for (i in 0 until size) {
            if (i >= loadedEntityList.size) break
            val entity = loadedEntityList[i]
            if (entity is EntityPlayer) continue
            if (entity is EntityItem) continue
            if (entity is EntityXPOrb) continue
            // Entities are grouped under their parent, so several parts of one parent map to a
            // single radar entry.
            val parentEntity = ParentEntityGetter.getParent(entity)
            val entityTypeName = EntityList.func_75621_b(parentEntity)
            if (!typeNameList.contains(entityTypeName)) {
                // Type names are recorded before the exclusion check, so excluded types still
                // appear in the list.
                typeNameList.add(entityTypeName)
            }
            if (APMConfig.noneLookType!!.contains(entityTypeName)) continue
            val data = radarDataList[parentEntity.func_145782_y()]
            // A counter of 0 means the parent was already handled in this scan. For example, two
            // parts of one parent: the first sets lostCnt to 0, and the second is skipped, so the
            // parent is sent once.
            if (data != null && data.lostCnt == 0) continue

            // check world
            if (world.func_72899_e(parentEntity.field_70176_ah shl 4, 10, parentEntity.field_70164_aj shl 4) &&
                    world.func_72937_j(MathHelper.func_76128_c(parentEntity.field_70165_t), MathHelper.func_76128_c(parentEntity.field_70163_u), MathHelper.func_76128_c(parentEntity.field_70161_v))) {
                // If the world checks fail, the entry is not refreshed, its counter keeps climbing
                // and isLost decides when it is removed.
                val entityID = parentEntity.func_145782_y()
                if (radarDataList.containsKey(entityID)) {
                    val data = radarDataList[entityID]!!
                    data.updatePosOn5sSer(Vec3D(parentEntity))
                    updateData.add(data)
                    data.lostCnt = 0
                } else {
                    val data = RadarData(entityID, Vec3D(parentEntity))
                    radarDataList[entityID] = data
                    addData.add(data)
                    data.lostCnt = 0
                }
            }
        }

        // Removal runs after the scan, so an entry refreshed in this scan has lostCnt 0.
        for (radarData in radarDataList.values) {
            if (radarData.isLost) {
                delData.add(radarData.entityID)
            }
        }

        for (id in delData) {
            radarDataList.remove(id)
        }

        // Sent on every scan that gets past the config check, even when all three lists are empty.
        sendMessageToRadarReceivers(RadarDataUpdateSerToCli(addData, updateData, delData))

    }

    fun sendMessageToRadarReceivers(message: IMessage) {
        PacketHandlerAPM.sendPacketPlayers(message, receiverPlayer)
    }


    fun getStripData(entityID: Int): StripData? {
        return stripList[entityID]
    }

    fun getRadarData(entityID: Int): RadarData? {
        return radarDataList[entityID]
    }

    /**
     * Creates at most one strip per entity ID, and the broadcast happens only when a strip is
     * newly made.
     */
    fun makeAndAddStripData(entityID: Int, radarData: RadarData) {
        if (!stripList.containsKey(entityID)) {
            val strip = StripData(radarData)
            stripList[entityID] = strip
            radarData.stripData = strip
            sendMessageToRadarReceivers(StripDataMakeDeleteSync(arrayListOf(strip)))
        }
    }

    /**
     * Delete
     */
    fun delStripData(stripData: StripData) {
        // Unlinks the radar entry before removal; no message is sent to the receivers here.
        if (stripList.containsKey(stripData.entityID)) {
            stripData.radarData?.stripData = null
            stripList.remove(stripData.entityID)
        }
    }

    /**
     * Reset radar and strip data
     */
    fun resetRadarStripData() {
        // Receiver players and typeNameList are left as they are.
        radarDataList.clear()
        stripList.clear()
    }

}
