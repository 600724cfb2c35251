// Stand-in for Minecraft 1.7.10's EntityPlayer (with FML's openGui): a player, who runs commands, gets chat and opens screens.
package net.minecraft.entity.player;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;
import cpw.mods.fml.common.network.NetworkRegistry;

public abstract class EntityPlayer extends EntityLivingBase implements ICommandSender {
    public Container field_71070_bA; // openContainer

    public EntityPlayer(World world) {
        super(world);
    }

    @Override
    protected void func_70088_a() {
    }

    @Override
    protected void func_70037_a(NBTTagCompound tag) {
    }

    @Override
    protected void func_70014_b(NBTTagCompound tag) {
    }

    @Override
    public World func_130014_f_() {
        return field_70170_p;
    }

    /** addChatComponentMessage */
    public void func_146105_b(IChatComponent message) {
        func_145747_a(message);
    }

    /** FML: opens the mod's screen with that id, through the mod's gui handler */
    public void openGui(Object mod, int modGuiId, World world, int x, int y, int z) {
        NetworkRegistry.INSTANCE.openGui(this, mod, modGuiId, world, x, y, z);
    }

    /** closeScreen */
    public void func_71053_j() {
        // This sets null here. Minecraft puts back the player's own inventory container.
        field_71070_bA = null;
    }
}
