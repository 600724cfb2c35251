// Stand-in for Forge 1.7.10's net.minecraftforge.common.config.Property (one entry of a real .cfg file).
package net.minecraftforge.common.config;

public class Property {
    final String name;
    /** Type letter as written in the file: 'I', 'D', 'B' or 'S'. */
    final char type;
    /** Scalar value; null when this is a list. */
    String value;
    /** List values; null when this is a scalar. */
    String[] values;
    String comment;

    Property(String name, char type, String value, String[] values) {
        this.name = name;
        this.type = type;
        this.value = value;
        this.values = values;
    }

    String getString() {
        return value;
    }

    void setValue(String value) {
        this.value = value;
        this.values = null;
    }

    public void set(int value) {
        setValue(Integer.toString(value));
    }

    public void set(double value) {
        setValue(Double.toString(value));
    }

    public void set(String[] values) {
        String[] copy = new String[values.length];
        // This stub turns null entries into empty strings; Forge copies them unchanged.
        for (int i = 0; i < values.length; i++) copy[i] = values[i] == null ? "" : values[i];
        this.values = copy;
        this.value = null;
    }

    public String[] getStringList() {
        return values != null ? values.clone() : new String[] { value };
    }
}
