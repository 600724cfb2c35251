// Stand-in for Forge 1.7.10's ConfigCategory: one category of a configuration file, its entries by name.
package net.minecraftforge.common.config;

import java.util.Map;

public class ConfigCategory {
    final Map<String, Property> properties;

    ConfigCategory(Map<String, Property> properties) {
        this.properties = properties;
    }
}
