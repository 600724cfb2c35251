/*
 * Client renderer that draws apron lighting tiles with one shared ApronLightingModel and ignores
 * any other tile type.
 */
package lordelix.blocks.light.apronlighting;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public class ApronLightingRenderer extends TileEntitySpecialRenderer {
	private final ApronLightingModel model = new ApronLightingModel();

	@Override
	public void func_147500_a(TileEntity tE, double x, double y, double z, float tick) {
		if (tE instanceof ApronLightingTile) {
			model.render(tE, x, y, z);
		}
	}
}
