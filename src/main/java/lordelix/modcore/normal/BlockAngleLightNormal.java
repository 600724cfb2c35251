package lordelix.modcore.normal;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * A block that faces the way its placer looks, turned in the angle step of the item placing it.
 */
public abstract class BlockAngleLightNormal extends BlockNormal {

	public BlockAngleLightNormal() {
		super();
	}

	protected abstract TileAngleLightNormal createNewAngleTileEntity(World world, int metadata);

	@Override
	public TileEntity func_149915_a(World world, int metadata) {
		// Every tile made here is a TileAngleLightNormal, which func_149689_a relies on.
		return createNewAngleTileEntity(world, metadata);
	}

	/**
	 * True turns the base angle half round from the placer's heading.
	 */
	public boolean InversionBaseAngle() {
		return false;
	}

	@Override
	public void func_149689_a(World world, int x, int y, int z, EntityLivingBase entity, ItemStack itemStack) {
		TileEntity tile = world.func_147438_o(x, y, z);
		// The item is cast without a check, so the block must be placed from an
		// ItemBlockAngleLight.
		if (tile instanceof TileAngleLightNormal) {
			((TileAngleLightNormal) tile).setBaseAngleWithOffset(entity, InversionBaseAngle(),
					((ItemBlockAngleLight) itemStack.func_77973_b()).getStep(itemStack));
		}
	}
}
