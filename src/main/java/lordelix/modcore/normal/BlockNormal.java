package lordelix.modcore.normal;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;

/**
 * Base of the mod's blocks: each carries a tile entity and is drawn only by its tile renderer.
 */
public abstract class BlockNormal extends BlockContainer {

	public BlockNormal() {
		super(Material.field_151576_e);
	}

	@Override
	public int func_149645_b() {
		// -1 keeps the block renderer from drawing the block, leaving it to the tile renderer.
		return -1;
	}

	@Override
	public boolean func_149662_c() {
		// Not opaque, so the faces of neighbouring blocks are still drawn.
		return false;
	}

	@Override
	public boolean func_149686_d() {
		return false;
	}
}
