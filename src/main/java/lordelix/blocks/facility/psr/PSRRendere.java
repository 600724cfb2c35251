/*
 * Keeps one PSRModel and hands each TilePSR it is asked to draw, with its camera-relative
 * position, to that model; other tile entities are ignored.
 */
package lordelix.blocks.facility.psr;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public class PSRRendere extends TileEntitySpecialRenderer {

	/**
	 * モデルクラスを保持
	 */
	private final PSRModel model = new PSRModel();

	/**
	 * TESR用の描画メソッド
	 */
	@Override
	public void func_147500_a(TileEntity tile, double x, double y, double z, float tick) {
		if (tile instanceof TilePSR){
			//モデル描画処理(呼び出し)
			this.model.render(tile, x, y, z);
		}

	}
}
