package lordelix.util

import lordelix.modsystem.navigation.autopilot.EntityAutopilotCarrier
import net.minecraft.entity.Entity

object ParentEntityGetter {
    /**
     * The vehicle the entity belongs to: the last of what it rides, not counting an autopilot
     * carrier; the entity itself when it rides nothing.
     */
    @JvmStatic
    fun getParent(entity: Entity): Entity {
        var parent = entity
        // The climb stops below an autopilot carrier, so an entity riding one is its own parent.
        while (parent.field_70154_o != null && parent.field_70154_o !is EntityAutopilotCarrier) {
            parent = parent.field_70154_o
        }
        return parent
    }

    /**
     * With parent true the vehicle the entity belongs to is asked.
     */
    @JvmStatic
    fun isOnGrownd(entity: Entity, parent: Boolean): Boolean {
        // With parent false, only the entity's own flag is read.
        return (if (parent) getParent(entity) else entity).field_70122_E
    }
}
