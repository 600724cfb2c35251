// Stand-in for Minecraft 1.7.10's NBTTagCompound: named, typed values; an absent key reads as 0, "" or false.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public NBTTagCompound() {
    }

    private Number number(String key) {
        Object v = values.get(key);
        return v instanceof Number ? (Number) v : 0;
    }

    /** setInteger */
    public void func_74768_a(String key, int value) { values.put(key, value); }
    /** getInteger */
    public int func_74762_e(String key) { return number(key).intValue(); }
    /** setFloat */
    public void func_74776_a(String key, float value) { values.put(key, value); }
    /** getFloat */
    public float func_74760_g(String key) { return number(key).floatValue(); }
    /** setByte */
    public void func_74774_a(String key, byte value) { values.put(key, value); }
    /** getByte */
    public byte func_74771_c(String key) { return number(key).byteValue(); }
    /** setString */
    public void func_74778_a(String key, String value) { values.put(key, value); }
    /** getString */
    public String func_74779_i(String key) { Object v = values.get(key); return v instanceof String ? (String) v : ""; }
    /** setBoolean */
    public void func_74757_a(String key, boolean value) { func_74774_a(key, (byte) (value ? 1 : 0)); }
    /** getBoolean */
    public boolean func_74767_n(String key) { return func_74771_c(key) != 0; }

    /** copy */
    public NBTTagCompound func_74737_b() {
        NBTTagCompound c = new NBTTagCompound();
        c.values.putAll(values);
        return c;
    }

    @Override
    public String toString() {
        // Prints Java map text such as {x=1}; Minecraft's compound prints its entries as key:value
        // instead.
        return values.toString();
    }
}
