// Stand-in for Minecraft 1.7.10's DataWatcher: an entity's small numbered values that the server sends to the client copy.
package net.minecraft.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class DataWatcher {
    private final Map<Integer, Object> values = new LinkedHashMap<>();
    private final Map<Integer, Object> changed = new LinkedHashMap<>();
    private boolean objectChanged;

    /** addObject */
    public void func_75682_a(int id, Object value) {
        // Any id is accepted here. Minecraft throws for ids above 31 and for unsupported value
        // types.
        if (values.containsKey(id)) throw new IllegalArgumentException("Duplicate id value for " + id + "!");
        values.put(id, value);
    }

    /** updateObject: a new value is kept and marked for sending */
    public void func_75692_b(int id, Object value) {
        if (!values.get(id).equals(value)) {
            values.put(id, value);
            changed.put(id, value);
            objectChanged = true;
        }
    }

    /** getWatchableObjectByte */
    public byte func_75683_a(int id) {
        return (Byte) values.get(id);
    }

    /** getWatchableObjectInt */
    public int func_75679_c(int id) {
        return (Integer) values.get(id);
    }

    /** getWatchableObjectFloat */
    public float func_111145_d(int id) {
        return (Float) values.get(id);
    }

    /** hasObjectChanged */
    public boolean func_75684_a() {
        return objectChanged;
    }

    /** getChanged: the values changed since the last call, which the tracker sends */
    public Map<Integer, Object> func_75688_b() {
        Map<Integer, Object> out = new LinkedHashMap<>(changed);
        changed.clear();
        objectChanged = false;
        return out;
    }

    /** updateWatchedObjectsFromList: the client takes the values the server sent, and counts them as changed */
    public void func_75687_a(Map<Integer, Object> sent) {
        values.putAll(sent);
        if (!sent.isEmpty()) objectChanged = true;
    }

    /** getAllWatched */
    public Map<Integer, Object> func_75685_c() {
        return new LinkedHashMap<>(values);
    }
}
