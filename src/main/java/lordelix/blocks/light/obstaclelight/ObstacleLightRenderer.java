/*
 * Renderer that draws obstacle light tiles with one ObstacleLightModel registered in
 * ModelSwitcherDataBank. It passes the tile so the model can read its position, world and blink
 * brightness. Other tile types are skipped.
 */
package lordelix.blocks.light.obstaclelight;

import lordelix.modsystem.ModelSwitcherDataBank;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public class ObstacleLightRenderer extends TileEntitySpecialRenderer {
	private final ObstacleLightModel model = ModelSwitcherDataBank
			.registerModelClass(new ObstacleLightModel());

	@Override
	public void func_147500_a(TileEntity tE, double x, double y, double z, float tick) {
		if (tE instanceof TileObstacleLight) {
			this.model.render((TileObstacleLight) tE, x, y, z);
		}
	}
}
