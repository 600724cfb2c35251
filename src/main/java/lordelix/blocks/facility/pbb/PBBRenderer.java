/*
 * Client-only hook that hands each TilePBB to one shared PBBModel for drawing at the render
 * offset, skipping other tile entities.
 */
package lordelix.blocks.facility.pbb;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

@SideOnly(Side.CLIENT)
public class PBBRenderer extends TileEntitySpecialRenderer {
	private final PBBModel model = new PBBModel();

	@Override
	public void func_147500_a(TileEntity tE, double x, double y, double z, float tick) {
		if (tE instanceof TilePBB) {
			model.render((TilePBB) tE, x, y, z);
		}
	}
}
