/*
 * Draws a VOR/DME station from an OBJ model. The constructor picks the detailed or the light model
 * file from the config flag, and readModel repeats that choice from its argument. The first render
 * compiles a display list shared through DisplayListIDs.VORDME, and every later render replays it.
 * A model swapped in afterwards is not drawn until that ID is set back to -1.
 */
package lordelix.modsystem.navigation.vordme;

import lordelix.modcore.DisplayListIDs;
import lordelix.modcore.config.APMConfig;
import lordelix.util.IUseWeightModel;

import cpw.mods.fml.client.FMLClientHandler;

import net.minecraft.client.model.ModelBase;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class VORDMEModel extends ModelBase implements IUseWeightModel {
	protected final ResourceLocation textureWhite = new ResourceLocation("lordelix", "White.png");
	protected IModelCustom modelbody;
	public VORDMEModel() {
		IModelCustom model;
		if (APMConfig.UseWeightModel)
		{
			model = AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/VORDME.obj"));
		}else
		{
			model = AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/LightVORDME.obj"));
		}
		modelbody = model;
	}

  @Override
  public void readModel(boolean UseWeightModel)
  {
	IModelCustom model;
	if (UseWeightModel)
	{
		model = AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/VORDME.obj"));
	}else
	{
		model = AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/LightVORDME.obj"));
	}
	modelbody = model;
  }

  public void render(TileVORDME tile, double x, double y, double z)
  {
 	// A null tile draws nothing and leaves the matrix untouched.
 	if (tile != null) {
 	      GL11.glPushMatrix();

	      GL11.glTranslated(x + 0.5D, y, z + 0.5D);

			if (DisplayListIDs.VORDME == -1) {
				DisplayListIDs.VORDME = GL11.glGenLists(1);
				GL11.glNewList(DisplayListIDs.VORDME, GL11.GL_COMPILE);

				// The texture bind is recorded in the list, so every replay uses the white
				// texture.
				FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureWhite);
				modelbody.renderPart("DME");
				// Twenty copies turned 18 degrees apart make a full 360-degree ring of VOR parts.
				for(int i = 0; i < 20; i++) {
					modelbody.renderPart("VOR");
					GL11.glRotated(18.0D, 0.0D, 1.0D, 0.0D);
				}

				GL11.glEndList();
			}
			GL11.glCallList(DisplayListIDs.VORDME);
			GL11.glPopMatrix();
    	}
    }
}
