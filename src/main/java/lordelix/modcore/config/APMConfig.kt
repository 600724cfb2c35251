/*
 * Keeps the mod's general settings in a Forge Configuration and copies them into fields and into
 * CommandILSManager. loadConfig must run first, because it creates config. Every setter and the
 * config-changed handler then go through syncConfig, which reads each value back with its limits,
 * copies it out and saves the file. The list of undetected entities is stored as a string-list
 * property and exposed as a read-only set.
 */
package lordelix.modcore.config

import lordelix.ModLordeLix
import lordelix.modcore.DisplayListIDs
import lordelix.modcore.ReUseModelDataBank
import lordelix.modsystem.ModelSwitcherDataBank
import lordelix.modsystem.navigation.ils.CommandILSManager
import cpw.mods.fml.client.event.ConfigChangedEvent.OnConfigChangedEvent
import cpw.mods.fml.common.event.FMLPreInitializationEvent
import cpw.mods.fml.common.eventhandler.SubscribeEvent
import java.util.Arrays
import net.minecraftforge.common.config.Configuration
import net.minecraftforge.common.config.Property

object APMConfig {
    /**
     * Assigned by loadConfig; calling any setter before that throws, because this lateinit
     * property is still unset.
     */
    lateinit var config: Configuration
    @JvmField
    val GENERAL = "general"
    private var approachAngValue = 5
    @JvmField
    var UseWeightModel = true
    private var ilsWideAngRadValue = 0.35
    /**
     * Null until the first syncConfig. It is rebuilt on every sync, so duplicate names in the
     * stored list collapse into one.
     */
    var noneLookType: Set<String>? = null
        private set
    private val defaultUndetectedEntities = arrayOf("Pig", "Cow", "MushroomCow", "Sheep", "Chicken", "Squid", "Wolf", "Ozelot",
            "EntityHorse", "EntitySnowman", "VillagerGolem", "Villager", "Bat", "Zombie", "Skeleton", "Creeper",
            "Spider", "Slime", "Enderman", "CaveSpider", "Silverfish", "Witch", "PigZombie", "Ghast", "LavaSlime", "Blaze",
            "AegisSystemMod.Seat", "RTM.RTM.E.Floor", "RTM.RTM.E.Bogie", "RTM.RTM.E.Motorman", "RTM.RTM.E.ATC", "RTM.RTM.E.TrainDetector",
            "RTM.RTM.E.BumpingPost", "RTM.RTM.E.Bullet", "mcheli.MCH.E.Bullet", "mcheli.MCH.E.Flare")

    fun getApproachAng(): Int = approachAngValue
    fun getILSWideAngRad(): Double = ilsWideAngRadValue

    /**
     * The value is not checked here; syncConfig clamps it, so setApproachAng(120) leaves 90 both
     * in use and stored.
     */
    fun setApproachAng(angDeg: Int) {
        val prop = config.get(GENERAL, "ApproachAng", 5)
        prop.set(angDeg)
        syncConfig()
    }

    fun setILSWideAngRad(angRad: Double) {
        val prop = config.get(GENERAL, "ILSWideAng", 0.35)
        prop.set(angRad)
        syncConfig()
    }

    @JvmStatic
    fun loadConfig(event: FMLPreInitializationEvent) {
        // If creating or reading the file fails, the file is deleted and the whole sequence is
        // retried once from defaults; a second failure is rethrown unchecked.
        try {
            config = Configuration(event.suggestedConfigurationFile, "1.0.1", true)
            initConfig()
            syncConfig()
        } catch (e: Exception) {
            try {
                event.suggestedConfigurationFile.delete()
                config = Configuration(event.suggestedConfigurationFile, "1.0.1", true)
                initConfig()
                syncConfig()
            } catch (e2: Exception) {
                throw RuntimeException(e2)
            }
        }
    }

    private fun initConfig() {
        config.addCustomCategoryComment(GENERAL, "A settings of Airport Mod.")
    }

    private fun syncConfig() {
        // getInt clamps to 0..90, and the result is written back so the file holds the clamped
        // value; 5 degrees gives an ILS angle of about 0.0873 rad.
        approachAngValue = config.getInt("ApproachAng", GENERAL, 5, 0, 90, "PAPI/ILS ApproachAng.")
        val prop = config.get(GENERAL, "ApproachAng", 5)
        prop.set(approachAngValue)
        CommandILSManager.ilsApproachAngDeg = approachAngValue.toDouble()
        CommandILSManager.ilsApproachAngRad = Math.toRadians(CommandILSManager.ilsApproachAngDeg)
        UseWeightModel = config.getBoolean("UseWeightModel", GENERAL, true, "Use Weight Model.")
        // Clamped to 0.001..1.57 rad; here the clamped value is not written back to the property.
        ilsWideAngRadValue = config.getFloat("ILSWideAng", GENERAL, 0.35f, 1e-3f, 1.57f, "ILS Enabled Ang.").toDouble()
        CommandILSManager.ilsWideAngRad = ilsWideAngRadValue
        val stringSet = config.getStringList("undetectedEntities", GENERAL, defaultUndetectedEntities, "entities who radar shouldn't see")
        noneLookType = stringSet.toSet()
        // Called at the end of every sync, so each setter persists to disk at once.
        config.save()
    }

    fun addNoneLookType(newName: String): Boolean {
        val prop = config.get(GENERAL, "undetectedEntities", defaultUndetectedEntities)
        // Returns false without writing when the name is already present; otherwise the name is
        // appended at the end.
        return if (!prop.stringList.contains(newName)) {
            var base = prop.stringList
            base = Arrays.copyOf(base, base.size + 1)
            base[base.size - 1] = newName
            prop.set(base)
            syncConfig()
            true
        } else {
            false
        }
    }

    fun removeNoneLookType(removeName: String) {
        // Starting at 0 means an empty list skips the loop entirely.
        var oldLen = 0
        val prop = config.get(GENERAL, "undetectedEntities", defaultUndetectedEntities)
        // Each pass removes one occurrence; the loop ends when a pass finds none.
        while (prop.stringList.size != oldLen) {
            var base = prop.stringList
            oldLen = base.size
            val index = base.indexOf(removeName)
            if (index < 0) break
            val new = arrayOfNulls<String>(base.size - 1)
            System.arraycopy(base, 0, new, 0, index)
            System.arraycopy(base, index + 1, new, index, new.size - index)
            prop.set(new)
        }
        // Runs even when nothing was removed, so the set is refreshed and the file is saved either
        // way.
        syncConfig()
    }

    object EventHandler {
        @SubscribeEvent
        fun onConfigChangedEvent(e: OnConfigChangedEvent) {
            if (e.modID == ModLordeLix.MODID) {
                // Only a change in UseWeightModel triggers the model reset below; other edits just
                // resync.
                val oldUseWeightModel = UseWeightModel
                syncConfig()
                if (UseWeightModel != oldUseWeightModel) {
                    DisplayListIDs.IDInit()
                    ReUseModelDataBank.noninit = true
                    ModelSwitcherDataBank.switchModel(UseWeightModel)
                }
            }
        }
    }
}
