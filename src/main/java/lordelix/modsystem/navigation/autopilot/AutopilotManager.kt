/*
 * Keeps one AutopilotSettingEntity per aircraft entity and drives engaging and disengaging.
 * startAutopilot creates the entry. engage spawns an EntityAutopilotCarrier, hands it to the
 * aircraft through func_70078_a and marks the entry engaged. disEngage undoes that but keeps the
 * entry for the next engage. The map is the shared state, and each entry's _engagedFlag and
 * carrier together guard against a second carrier.
 */
package lordelix.modsystem.navigation.autopilot

import lordelix.modsystem.navigation.navsetting.NavSettingSer
import net.minecraft.entity.Entity
import net.minecraft.entity.player.EntityPlayerMP

object AutopilotManager {
    /**
     * Entries are added here but never removed, so a disengaged aircraft keeps its settings and
     * the player it was started with.
     */
    val apSettings: HashMap<Entity, AutopilotSettingEntity> = HashMap()

    @JvmStatic
    fun getAPpSetting(aircraft: Entity): AutopilotSettingEntity? {
        return apSettings[aircraft]
    }

    @JvmStatic
    fun startAutopilot(aircraft: Entity, player: EntityPlayerMP) {
        // A second call keeps the first entry and its player rather than replacing them.
        if (apSettings.containsKey(aircraft)) {
            return
        }
        apSettings[aircraft] = AutopilotSettingEntity(aircraft, player)
    }

    fun engage(aircraft: Entity, player: EntityPlayerMP) {
        if (!apSettings.containsKey(aircraft)) {
            startAutopilot(aircraft, player)
        }
        val apSP = apSettings[aircraft]
        if (apSP != null) {
            // Either guard stops a second carrier from being spawned for the same aircraft while
            // one is still attached.
            if (apSP._engagedFlag) return
            if (apSP.carrier != null) return
            val carrier: EntityAutopilotCarrier
            if (aircraft is EntityAutopilotCarrier) {
                throw IllegalStateException("Already Start AP: $aircraft")
            } else {
                carrier = EntityAutopilotCarrier(aircraft.field_70170_p, apSP)
                carrier.func_70107_b(aircraft.field_70165_t, aircraft.field_70163_u - 0.05, aircraft.field_70161_v)
                apSP.carrier = carrier
                aircraft.field_70170_p.func_72838_d(carrier)
                aircraft.func_70078_a(carrier)
                carrier.carringEntity = aircraft
                carrier.setVelHorizontal(aircraft)
                // The aircraft takes over the navigation frequency the player had selected
                val id = NavSettingSer.useNavFreqs[player]
                // If the player has no selected frequency, the aircraft keeps whatever entry it
                // already had in useNavFreqs.
                if (id != null) {
                    NavSettingSer.useNavFreqs[aircraft] = id
                }
                apSP._engagedFlag = true
            }
        }
    }

    fun disEngage(aircraft: Entity) {
        if (this.apSettings.containsKey(aircraft)) {
            aircraft.func_70078_a(null)
            val carrier = apSettings[aircraft]?.carrier
            if (carrier != null) {
                // Copies the carrier's coordinates back to the aircraft before the carrier
                // reference is dropped, so the aircraft does not jump back to an older position.
                aircraft.func_70107_b(carrier.field_70165_t, carrier.field_70163_u, carrier.field_70161_v)
            }
            apSettings[aircraft]?.carrier = null
            apSettings[aircraft]?._engagedFlag = false
        }
    }

}
