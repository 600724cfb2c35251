/*
 * Defines a full-cube block whose metadata stores a facing from 0 to 3 and which creates a TilePBB
 * for that facing. On placement the facing comes from the placer's yaw, is written as metadata,
 * and a new tile is built from it. The collision box follows the bounds set in the constructor.
 */
package lordelix.blocks.facility.pbb;

import lordelix.modcore.normal.BlockNormal;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class BlockPBB extends BlockNormal{
	public BlockPBB() {
		super();
		func_149663_c("PBB");
		func_149658_d("lordelix:" + "PBB");
		func_149676_a(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
	}

	@Override
	public TileEntity func_149915_a(World world, int metadata) {
		return new TilePBB(metadata);
	}

	/**
	 * The bridge faces the way its placer looks, 0 to 3 in its metadata; its tile is made for that facing.
	 */
	@Override
	public void func_149689_a(World world, int x, int y, int z, EntityLivingBase entity, ItemStack itemStack) {
		// Yaw is scaled to quarter turns and rounded down after adding 0.5. Yaw 90 gives
		// floor(1.5) = 1, and yaw -90 gives floor(-0.5) = -1, which & 3 maps to 3.
		int meta = MathHelper.func_76128_c(entity.field_70177_z * 4.0F / 360.0F + 0.5D) & 3;
		world.func_147465_d(x, y, z, this, meta, 2);
		// The tile is replaced after the metadata is written, so its facing matches the stored
		// one.
		world.func_147455_a(x, y, z, func_149915_a(world, meta));
	}

	// 当たり判定ボックスを編集.
	@Override
	public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
		return AxisAlignedBB.func_72330_a(x + field_149759_B, y + field_149760_C, z + field_149754_D, x
				+ field_149755_E, y + field_149756_F, z + field_149757_G);
	}
}
