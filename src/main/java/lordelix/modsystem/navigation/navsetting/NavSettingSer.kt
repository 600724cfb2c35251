package lordelix.modsystem.navigation.navsetting

import lordelix.modsystem.navigation.frequency.FrequencyID
import net.minecraft.entity.Entity

/**
 * Server side of the nav radio: the frequency each player or aircraft has selected.
 */
object NavSettingSer {
    /**
     * Entities are held by strong reference, so an entry stays until it is removed.
     */
    val useNavFreqs: HashMap<Entity, FrequencyID> = HashMap()
}
