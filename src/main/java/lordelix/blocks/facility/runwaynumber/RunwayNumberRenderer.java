/*
 * Holds one RunwayNumberModel and passes each TileRunwayNumber it is asked to draw, with its
 * camera-relative position, to that model; other tile entities are skipped.
 */
package lordelix.blocks.facility.runwaynumber;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public class RunwayNumberRenderer extends TileEntitySpecialRenderer {

	/**
	 * モデルクラスを保持
	 */
	private final RunwayNumberModel model = new RunwayNumberModel();

	/**
	 * TESR用の描画メソッド
	 */
	@Override
	public void func_147500_a(TileEntity tE, double x, double y, double z, float tick) {
		if (tE instanceof TileRunwayNumber){
			//モデル描画処理(呼び出し)
			this.model.render((TileRunwayNumber)tE, x, y, z);
		}
	}

}
