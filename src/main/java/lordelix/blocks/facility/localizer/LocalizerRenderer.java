/*
 * Passes each LocalizerTile to a single shared LocalizerModel for drawing at the given render
 * offset, ignoring other tile types.
 */
package lordelix.blocks.facility.localizer;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public class LocalizerRenderer extends TileEntitySpecialRenderer {
	private final LocalizerModel model = new LocalizerModel();

	@Override
	public void func_147500_a(TileEntity tE, double x, double y, double z, float tick) {
		if (tE instanceof LocalizerTile) {
			model.render(tE, x, y, z);
		}
	}
}
