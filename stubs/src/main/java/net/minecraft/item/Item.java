// Stand-in for Minecraft 1.7.10's Item: a kind of item a player holds.
package net.minecraft.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class Item {
    /** onItemRightClick: right-click in the air; returns the stack now held */
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        return stack;
    }
}
