package lordelix.blocks.facility.pbb;

import lordelix.modcore.normal.BlockNormal;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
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
		// The block metadata is handed to the tile.
		return new TilePBB(metadata);
	}

	// 当たり判定ボックスを編集.
	@Override
	public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
		// The collision box is the block bounds offset to world position. The constructor sets
		// those bounds to a full cube.
		return AxisAlignedBB.func_72330_a(x + field_149759_B, y + field_149760_C, z + field_149754_D, x
				+ field_149755_E, y + field_149756_F, z + field_149757_G);
	}
}
