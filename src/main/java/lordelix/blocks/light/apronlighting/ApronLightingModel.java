package lordelix.blocks.light.apronlighting;

import lordelix.modcore.normal.AngleLightModelBase;
import lordelix.modcore.normal.TileAngleLightNormal;
import lordelix.modsystem.ModelSwitcherDataBank;

import cpw.mods.fml.client.FMLClientHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModelCustom;

/**
 * The floodlight: a mast drawn from the group "body" and its lamps from the group "light", which
 * face the way the tile sends its light.
 */
public class ApronLightingModel extends AngleLightModelBase {
	protected IModelCustom model;
	protected final ResourceLocation textureModel = new ResourceLocation("lordelix", "textures/model/ApronLighting.png");

	public ApronLightingModel() {
		// Each model instance loads the mesh once when it is built.
		this.model = ModelSwitcherDataBank.loadModel(new ResourceLocation("lordelix", "models/ApronLighting.obj"));
	}

	@Override
	protected void ModelBodyRender() {
		// Binds its own texture over the gray one the base binds.
		FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureModel);
		model.renderPart("body");
	}

	@Override
	protected void renderAngleLight(EntityPlayer player, TileAngleLightNormal tile, double dist, float worldLight,
			double playerAng) {
		// The lamps count as lit when worldLight is below 0.5, as the other lights do.
		FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureWhite);
		// With worldLight under 0.5 the lamps go through render with 240. Otherwise the part is
		// drawn straight from the model.
		if (worldLight < 0.5) {
			render(240, model, "light");
		} else {
			model.renderPart("light");
		}
	}
}
