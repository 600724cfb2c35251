/*
 * Draws the PSR OBJ model with its texture at a tile's position, turned about the vertical axis by
 * the tile's back angle. render moves to the block centre, binds the texture and calls
 * ModelBodyRender. On its first call, ModelBodyRender compiles the model into a display list whose
 * ID is kept in the shared DisplayListIDs.PSRBody, and afterwards only replays that list. Face
 * culling is switched off around the draw and switched back on after it.
 */
package lordelix.blocks.facility.psr;

import lordelix.modcore.DisplayListIDs;
import lordelix.modcore.normal.ModelBaseNormal;
import lordelix.modsystem.ModelSwitcherDataBank;

import cpw.mods.fml.client.FMLClientHandler;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class PSRModel extends ModelBaseNormal{

	/**
	 * モデルデータ等
	 */
	protected IModelCustom model;
	protected final ResourceLocation textureModel;

	public PSRModel(){
		//モデルの読込
		this.model = ModelSwitcherDataBank.loadModel(new ResourceLocation("lordelix", "models/PSR_Yukikaze.obj"));
		this.textureModel = new ResourceLocation("lordelix", "textures/model/PSR_Yukikaze.png");
	}

	/**
	 * オーバーライドして使う系の変数、メソッド
	 */
	@Override
    protected void ModelBodyRender() {
		//ディスプレイリストIDを未初期化なら初期化
    	if (DisplayListIDs.PSRBody == -1) {
    		//ディスプレイリストのIDを取得
			DisplayListIDs.PSRBody = GL11.glGenLists(1);
			//ディスプレイリスト初期化開始
			GL11.glNewList(DisplayListIDs.PSRBody, GL11.GL_COMPILE);

			// While the list compiles, this is only recorded; the glCallList below does the
			// drawing, so later calls from any instance reuse the list instead of the model.
			this.model.renderAll();

			//ディスプレイリスト初期化終了
			GL11.glEndList();
		}

    	//指示されたディスプレイリストを呼び出して描画
		GL11.glCallList(DisplayListIDs.PSRBody);
    }


	/**
	 * 	TERから呼び出してもらうだけのメソッド
	 */
	@Override
	public void render(TileEntity tile, double x, double y, double z) {
		assert (tile instanceof TilePSR);

		//面カリングを無効化
		GL11.glDisable(GL11.GL_CULL_FACE);
		//行列一時保存
		GL11.glPushMatrix();
			//描画位置へ移動
			GL11.glTranslated(x+0.5, y, z+0.5);
			//描画の姿勢制御
			GL11.glRotated(-((TilePSR)tile).getBackAngle(), 0, 10, 0);

			//テクスチャとモデル描画
			FMLClientHandler.instance().getClient()
		    		.field_71446_o.func_110577_a(this.textureModel);
			this.ModelBodyRender();

		//行列を戻す
		GL11.glPopMatrix();
		//面カリングを元に戻す
		GL11.glEnable(GL11.GL_CULL_FACE);
	}
}
