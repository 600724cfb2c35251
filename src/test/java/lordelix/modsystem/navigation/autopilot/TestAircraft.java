package lordelix.modsystem.navigation.autopilot;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/** An aircraft of another mod: a plain entity the player rides, registered under that mod's name. */
public class TestAircraft extends Entity {
	static {
		EntityList.classToString.put(TestAircraft.class, "testmod.Aircraft");
	}

	public TestAircraft(World world) {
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
}
