/*
 * Apron lighting block that sets its name, texture and bounds, and creates an ApronLightingTile.
 * When placed, it has the tile lay out its lights at the base angle turned a quarter turn. When
 * broken, it has the tile remove them. A right-click does nothing and returns false.
 */
package lordelix.blocks.light.apronlighting;

import lordelix.modcore.normal.BlockAngleLightNormal;
import lordelix.modcore.normal.TileAngleLightNormal;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class ApronLightingBlock extends BlockAngleLightNormal {
	// コンストラクタ
	public ApronLightingBlock() {
		super();
		this.func_149663_c("ApronLighting");
		this.func_149658_d("lordelix:ApronLighting");
		// The bounds run from -2.75 to 3.75 across and up to 21.5 high, well beyond a single
		// block.
		this.func_149676_a(-2.75F, 0F, -2.75F, 3.75F, 21.5F, 3.75F);
	}

	/**
	 * ブロック設置時に呼び出される。TileEntityを設置さえれたタイミングでライトの設置を行う。
	 */
	@Override
	public void func_149689_a(World world, int x, int y, int z, EntityLivingBase entity, ItemStack itemStack) {
		super.func_149689_a(world, x, y, z, entity, itemStack);
		TileEntity tile = world.func_147438_o(x, y, z);
		// The super call runs first so the tile and its base angle exist before the lights are
		// laid out; a base angle of 0 gives 90 degrees, passed as π/2 radians.
		if (tile instanceof ApronLightingTile) {
			((ApronLightingTile) tile).startSetLightBlocks(Math.toRadians(((ApronLightingTile) tile)
					.getBaseAngle() + 90));
		}
	}

	/**
	 * ブロック破壊時に一緒に光も破壊する
	 */
	@Override
	public void func_149749_a(World world, int x, int y, int z, Block block, int metadata) {
		TileEntity tile = world.func_147438_o(x, y, z);
		// The tile is read while it is still present so it can clear the lights it placed.
		if (tile instanceof ApronLightingTile) {
			((ApronLightingTile) tile).breakLights();
		}
	}

	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX,
			float hitY, float hitZ) {
		world.func_147438_o(x, y, z);
		// False means the click is not treated as handled.
		return false;
	}

	@Override
	public boolean InversionBaseAngle() {
		return true;
	}

	@SideOnly(Side.CLIENT)
	@Override
	public AxisAlignedBB func_149633_g(World world, int x, int y, int z)
	{
		// The selection box is one block wide and two tall, separate from the larger bounds set in
		// the constructor.
		return AxisAlignedBB.func_72330_a(x, y, z, x + 1.0, y + 2.0, z + 1.0);
	}

	@Override
	public TileAngleLightNormal createNewAngleTileEntity(World world, int metadata) {
		return new ApronLightingTile();
	}
}
