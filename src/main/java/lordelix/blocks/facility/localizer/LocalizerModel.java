/*
 * Draws a localizer as a straight row of lineCount identical panels, linePitch blocks apart,
 * centred on the block and turned to the tile's base angle. The panel mesh is compiled into one
 * display list on first use. Its id is kept in DisplayListIDs, so every later panel and instance
 * replays that list.
 */
package lordelix.blocks.facility.localizer;

import lordelix.modcore.DisplayListIDs;
import lordelix.modcore.normal.ModelBaseNormal;

import cpw.mods.fml.client.FMLClientHandler;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class LocalizerModel extends ModelBaseNormal {
	protected IModelCustom model;
	protected ResourceLocation textureModel = new ResourceLocation("lordelix", "textures/model/common_Yukikaze.png");
	
	public LocalizerModel() {
		model= AdvancedModelLoader.loadModel(new ResourceLocation("lordelix",
				"models/Localizer_Yukikaze.obj"));
	}

	@Override
	protected void ModelBodyRender() {
		// -1 marks the list as not yet compiled.
		if (DisplayListIDs.LocalizerBody==-1){
			DisplayListIDs.LocalizerBody=GL11.glGenLists(1);
			GL11.glNewList(DisplayListIDs.LocalizerBody, GL11.GL_COMPILE);
			model.renderAll();
			GL11.glEndList();
		}
		GL11.glCallList(DisplayListIDs.LocalizerBody);
	}
	
	@Override
	public void render(TileEntity tile, double x, double y, double z) {
		assert(tile instanceof LocalizerTile);
		
		GL11.glPushMatrix();
		GL11.glTranslated(x + 0.5D, y, z + 0.5D);
		// ブロックの向きに回転
		GL11.glRotated(-((LocalizerTile) tile).getBaseAngle(), 0.0, 1.0, 0.0);
		LocalizerTile localizer = (LocalizerTile) tile;
		// 左端に移動
		GL11.glTranslated(-localizer.linePitch * (localizer.lineCount-1) / 2.0D, 0, 0);
		// テクスチャ
		FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureModel);
		
		// 描画処理
		for (int num = localizer.lineCount-1; num >= 0; num--) {
			ModelBodyRender();
			// 次のパネル位置へ移動
			GL11.glTranslatef(localizer.linePitch, 0.0f, 0.0f);
		}
		GL11.glPopMatrix();
	}
}
