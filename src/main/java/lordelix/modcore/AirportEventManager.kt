/*
 * Listens for Forge tick events. At the end of each render tick it calls the proxy's post-render
 * hook. At the start of each server tick it counts ticks to fire a periodic radar call, then
 * drains the queued light-block removals. removeLights is shared mutable state that is filled
 * elsewhere, and each server tick empties it completely.
 */
package lordelix.modcore

import lordelix.ModLordeLix
import kotlin.Pair
import lordelix.radar.system.RadarSystemServer
import lordelix.util.Vec3I

import cpw.mods.fml.common.eventhandler.SubscribeEvent
import cpw.mods.fml.common.gameevent.TickEvent

import java.util.HashMap
import java.util.LinkedHashSet
import java.util.LinkedList

import net.minecraft.world.World

object AirportEventManager {

    /**
     * Counts server ticks and resets at 100, so at the standard 20 ticks per second
     * RadarSystemServer.serverTick5s runs about every five seconds.
     */
    var cnt5s = 0

    /**
     * Holds, per world, a list of pairs of a base position and a set of positions to clear. The
     * base position is not read here.
     */
    var removeLights = HashMap<World, LinkedList<Pair<Vec3I, LinkedHashSet<Vec3I>>>>()

    @SubscribeEvent
    fun onRenderTickEvent(event: TickEvent.RenderTickEvent) {
        if (event.phase == TickEvent.Phase.END) {
            ModLordeLix.proxy.onRenderTickPost()
        }
    }

    @SubscribeEvent
    fun onServerTickEvent(event: TickEvent.ServerTickEvent) {
        if (event.phase == TickEvent.Phase.START) {
            cnt5s++
            if (cnt5s >= 100) {
                // Server tick
                RadarSystemServer.serverTick5s()
                cnt5s = 0
            }

            // Airlight remove
            if (!removeLights.isEmpty()) {
                val iteratorCurrentMaps = removeLights.entries.iterator()
                while (iteratorCurrentMaps.hasNext()) {
                    val (world, lists) = iteratorCurrentMaps.next()
                    val iteratorPos = lists.iterator()
                    while (iteratorPos.hasNext()) {
                        val (basePos, list) = iteratorPos.next()
                        val iteratorList = list.iterator()
                        while (iteratorList.hasNext()) {
                            val xyz = iteratorList.next()
                            // Only a position that still holds InstanceList.blockLightAir is
                            // passed to func_147468_f, so any other block placed there since is
                            // left untouched.
                            if (world.func_147439_a(xyz.x, xyz.y, xyz.z) == InstanceList.blockLightAir) {
                                world.func_147468_f(xyz.x, xyz.y, xyz.z)
                            }
                            // Each position is dropped whether or not it matched, so every queued
                            // entry is handled exactly once. The emptied pair and world entry are
                            // removed after it.
                            iteratorList.remove()
                        }
                        iteratorPos.remove()
                    }
                    iteratorCurrentMaps.remove()
                }
            }
        }
    }

}
