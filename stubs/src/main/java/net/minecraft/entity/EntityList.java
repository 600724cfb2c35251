// Stand-in for Minecraft 1.7.10's EntityList: the registered entity names and classes.
package net.minecraft.entity;

import net.minecraft.world.World;

import java.util.HashMap;
import java.util.Map;

public class EntityList {
    public static final Map<String, Class<? extends Entity>> stringToClass = new HashMap<>();
    public static final Map<Class<? extends Entity>, String> classToString = new HashMap<>();

    /** getEntityString: the registered name, null for an unregistered class */
    public static String func_75621_b(Entity entity) {
        return classToString.get(entity.getClass());
    }

    /** createEntityByName */
    public static Entity func_75620_a(String name, World world) {
        Class<? extends Entity> cls = stringToClass.get(name);
        // A failing constructor throws here. Minecraft prints the error and returns null.
        return cls == null ? null : create(cls, world);
    }

    /** a new entity of the class, made with its (World) constructor */
    public static Entity create(Class<? extends Entity> cls, World world) {
        try {
            return cls.getConstructor(World.class).newInstance(world);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
