// Stand-in for FML 1.7.10's EntityRegistry: a mod's entity classes, named "modid.name".
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.Mod;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;

public class EntityRegistry {
    /**
     * The id, tracking range, update frequency and velocity flag go unused here, while FML records
     * them.
     */
    public static void registerModEntity(Class<? extends Entity> entityClass, String entityName, int id, Object mod,
                                         int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        String name = mod.getClass().getAnnotation(Mod.class).modid() + "." + entityName;
        EntityList.stringToClass.put(name, entityClass);
        EntityList.classToString.put(entityClass, name);
    }
}
