/*
 * Draws a runway marking from white OBJ glyphs: the two digits of the tile's runway number side by
 * side and, 12 units further along z, up to two side letters, all turned about the vertical axis
 * by the tile's base angle truncated to whole degrees.
 */
package lordelix.blocks.facility.runwaynumber;

import cpw.mods.fml.client.FMLClientHandler;

import net.minecraft.client.model.ModelBase;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class RunwayNumberModel extends ModelBase{

	/**
	 * モデルデータ等
	 */
	protected final ResourceLocation textureWhite;
    protected final IModelCustom[] modelNumbers;
    protected final IModelCustom modelL, modelC, modelR;

	public RunwayNumberModel(){
    	this.textureWhite = new ResourceLocation("lordelix", "White.png");
        // Index i holds the glyph for digit i, so tile.ten and tile.one index this array directly
        // and must lie in 0–9.
        IModelCustom[] models = new IModelCustom[10];
        for (int i = 0; i < models.length; i++) {
            models[i] = AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/numbers/" + i + ".obj"));
        }
        this.modelNumbers = models;
        this.modelL = AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/numbers/L.obj"));
        this.modelC = AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/numbers/C.obj"));
        this.modelR = AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/numbers/R.obj"));
	}


	public void render(TileRunwayNumber tile, double x, double y, double z) {
		//行列一時保存
		GL11.glPushMatrix();
			//描画位置へ移動
			GL11.glTranslated(x+0.5, y-0.09, z+0.5);
			//描画の姿勢制御
			int ang = (int) tile.getBaseAngle();
			GL11.glRotated(-ang, 0, 1, 0);

			//テクスチャとモデル描画
		    FMLClientHandler.instance().getClient()
		    		.field_71446_o.func_110577_a(this.textureWhite);

		    // The digits sit at x = -1 and x = +4 from the block centre, five units apart.
		    GL11.glTranslated(-1, 0, 0);
		    this.modelNumbers[tile.ten].renderAll();
		    GL11.glTranslated(5, 0, 0);
		    this.modelNumbers[tile.one].renderAll();

		    // Returns to x = 0 and moves 12 units along z for the letter row.
		    GL11.glTranslated(-4, 0, 12);
		    // A single letter goes at x = +1.5, midway between the digit columns; two letters such
		    // as "LC" reuse the digit columns -1 and +4; any other length draws nothing.
		    switch ( tile.side.length() ) {
		    case 1:
			    GL11.glTranslated(1.5, 0, 0);
				this.renderString(tile.side.charAt(0));
		    	break;
		    case 2:
			    GL11.glTranslated(-1, 0, 0);
			    this.renderString(tile.side.charAt(0));
			    GL11.glTranslated(5, 0, 0);
			    this.renderString(tile.side.charAt(1));
		    	break;
			default:
		    	break;
		    }

		//行列を戻す
		GL11.glPopMatrix();
	}

    /**
     * Only L, C and R have glyphs; any other character draws nothing.
     */
    private void renderString(final char character) {

    	switch (character) {
    	case 'R':
    		this.modelR.renderAll();
    		break;
    	case 'L':
    		this.modelL.renderAll();
    		break;
    	case 'C':
    		this.modelC.renderAll();
    		break;
    	default:
    		break;

    	}
    }

}
