/*
 * Keeps the client's copies of radar entries and strips, both keyed by entity ID, and updates them
 * from server sync calls. A strip and the radar entry with the same ID are linked both ways. When
 * strips are added, each is linked to a radar entry already held; when strips are deleted, the
 * radar entry's back-link is cleared. newDataSerToCli replaces both maps outright. If the
 * field_71462_r object is an ArtsDisplayGui, added and removed strips are also passed to its strip
 * list GUI.
 */
package lordelix.radar.system

import lordelix.radar.RadarData
import lordelix.radar.StripData
import lordelix.radar.artsdisplay.ArtsDisplayGui

import net.minecraft.client.Minecraft

object RadarSystemClient {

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

    // strips created on the server, linked to their radar data
    fun addStripSerToCli(addStrip: List<StripData>) {
        // Holds only this batch of strips, for the GUI; if the same ID appears twice, the later
        // strip wins in both maps.
        val addMap = HashMap<Int, StripData>()
        for (strip in addStrip) {
            stripList[strip.entityID] = strip
            addMap[strip.entityID] = strip
        }
        // Linking runs after every strip is stored. A strip with no radar entry for its ID stays
        // unlinked, and only this method and newDataSerToCli set the link.
        for (strip in addStrip) {
            val radarData: RadarData? = this.getRadarData(strip.entityID)
            if (radarData != null) {
                strip.radarData = radarData
                radarData.stripData = strip
            }
        }
        val mc = Minecraft.func_71410_x()
        if (mc.field_71462_r is ArtsDisplayGui) {
            if (addMap.isNotEmpty()) {
                (mc.field_71462_r as ArtsDisplayGui).getStripListGui()?.addStrip(addMap)
            }
        }
    }

    // strips deleted on the server, unlinked from their radar data
    fun deleteStripSerToCli(delStrip: List<Int>) {
        for (entityID in delStrip) {
            // The back-link is cleared before removal so the radar entry does not keep pointing at
            // a dropped strip; unknown IDs pass through the safe calls and the remove does
            // nothing.
            stripList[entityID]?.radarData?.stripData = null
            stripList.remove(entityID)
        }
        val mc = Minecraft.func_71410_x()
        if (mc.field_71462_r is ArtsDisplayGui) {
            if (delStrip.isNotEmpty()) {
                (mc.field_71462_r as ArtsDisplayGui).getStripListGui()?.delStrip(delStrip)
            }
        }
    }

    // Sync ArtsData from the server
    fun updateRadarDataSerToCli(addRadarData: List<RadarData>, updateRadarData: List<RadarData>, delRadar: List<Int>) {
        val addMap = HashMap<Int, RadarData>()
        for (data in addRadarData) {
            radarDataList[data.entityID] = data
            addMap[data.entityID] = data
        }
        // A known ID is merged into the existing object, so strips that already reference it stay
        // valid; an unknown ID is stored as received.
        for (data in updateRadarData) {
            if (radarDataList[data.entityID] != null) {
                radarDataList[data.entityID]!!.updateRadarDataSerToCli(data)
            } else {
                radarDataList[data.entityID] = data
            }
        }
        // Deletions are applied last, so an ID that is both added and deleted in one call ends up
        // absent.
        for (entityID in delRadar) {
            radarDataList.remove(entityID)
        }
        val updateSet=HashSet<Int>()
        for (data in updateRadarData) {
            updateSet.add(data.entityID)
        }
    }

    fun newDataSerToCli(newRadar: List<RadarData>, newData: List<StripData>) {
        radarDataList.clear()
        for (radar in newRadar) {
            radarDataList[radar.entityID] = radar
        }

        stripList.clear()
        for (strip in newData) {
            stripList[strip.entityID] = strip
        }

        // Links are made only after both maps are rebuilt, so every strip whose ID has a radar
        // entry in this snapshot is linked.
        for (strip in newData) {
            val radarData = this.getRadarData(strip.entityID)
            if (radarData != null) {
                strip.radarData = radarData
                radarData.stripData = strip
            }
        }
    }

    /**
     * Returns null when no strip is held for the ID.
     */
    fun getStripData(entityID: Int): StripData? {
        return stripList.get(entityID)
    }

    fun getRadarData(entityID: Int): RadarData? {
        return radarDataList[entityID]
    }
}
