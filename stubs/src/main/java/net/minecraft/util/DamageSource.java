// Stand-in for Minecraft 1.7.10's DamageSource: what hurt an entity.
package net.minecraft.util;

public class DamageSource {
    public final String name;

    public DamageSource(String name) {
        this.name = name;
    }
}
