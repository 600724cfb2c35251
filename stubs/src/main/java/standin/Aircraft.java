// Stand-in for another mod's aircraft: an entity the player boards with a right-click, moving by its motion each tick
// on the server (its client copy follows the host's tracker), on the ground when what carries it is. The host
// registers it under that mod's name, aircraftmod.Aircraft.
package standin;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class Aircraft extends Entity {
    public Aircraft(World world) {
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
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70170_p.field_72995_K) return;
        func_70091_d(field_70159_w, field_70181_x, field_70179_y);
        // carried by something, it stands where that stands
        if (field_70154_o != null) field_70122_E = field_70154_o.field_70122_E;
    }

    @Override
    public boolean func_130002_c(EntityPlayer player) {
        if (!field_70170_p.field_72995_K) player.func_70078_a(this);
        return true;
    }
}
