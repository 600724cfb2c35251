// Stand-in for Forge 1.7.10's ConfigElement: a config category or one of its entries, as the config screen shows and sets it.
package net.minecraftforge.common.config;

import java.util.ArrayList;
import java.util.List;

public class ConfigElement {
    private final ConfigCategory category;
    private final Property prop;

    public ConfigElement(ConfigCategory category) {
        this.category = category;
        this.prop = null;
    }

    private ConfigElement(Property prop) {
        this.category = null;
        this.prop = prop;
    }

    /** an element for each entry of the category */
    public List<ConfigElement> getChildElements() {
        List<ConfigElement> children = new ArrayList<>();
        for (Property p : category.properties.values()) children.add(new ConfigElement(p));
        return children;
    }

    public String getName() {
        // Fails on a category element; Forge returns the category's name.
        return prop.name;
    }

    public boolean isList() {
        return prop.values != null;
    }

    /** the entry's value as written in the file */
    public Object get() {
        return prop.value;
    }

    public void set(Object value) {
        prop.setValue(String.valueOf(value));
    }
}
