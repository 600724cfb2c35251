// Stand-in for Minecraft 1.7.10's EntityXPOrb: an experience orb.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityXPOrb extends Entity {
    public EntityXPOrb(World world) {
        super(world);
    }

    @Override
    protected void func_70088_a() {
    }

    @Override
    protected void func_70037_a(NBTTagCompound tag) {
    }

    /**
     * Empty here; Minecraft's orb saves health, age, value.
     */
    @Override
    protected void func_70014_b(NBTTagCompound tag) {
    }
}
