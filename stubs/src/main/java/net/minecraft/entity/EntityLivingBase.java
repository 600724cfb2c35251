// Stand-in for Minecraft 1.7.10's EntityLivingBase: an entity that moves by its own input.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    public float field_70702_br; // moveStrafing
    public float field_70701_bs; // moveForward

    public EntityLivingBase(World world) {
        super(world);
    }
}
