/*
 * Client model for runway end lights. It loads a heavy or a light OBJ file according to the config
 * flag, and readModel can swap between them. It draws the body, then lamp faces whose colour and
 * brightness depend on darkness and on where the player stands. Far away at night, only the lamp
 * facing the player is drawn: green in front, red behind, and larger with distance. Close by, or
 * in daylight, one red and two green lamps are drawn, lit or dark.
 */
package lordelix.blocks.light.endlight;

import lordelix.modcore.config.APMConfig;
import lordelix.modcore.normal.AngleLightModelBase;
import lordelix.modcore.normal.TileAngleLightNormal;
import lordelix.modsystem.ModelSwitcherDataBank;
import lordelix.util.IUseWeightModel;
import lordelix.util.MathHelperAirPort;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class EndLightModel extends AngleLightModelBase implements IUseWeightModel {
	// モデル
	protected IModelCustom modelBase;

	public EndLightModel() {
		IModelCustom model;
		if (APMConfig.UseWeightModel) {
			model = ModelSwitcherDataBank.loadModel(new ResourceLocation("lordelix",
					"models/RunwayEndLights.obj"));
		} else {
			model = ModelSwitcherDataBank.loadModel(new ResourceLocation("lordelix",
					"models/LightRunwayEndLight.obj"));
		}
		this.modelBase = model;
	}

	@Override
	public void readModel(boolean UseWeightModel) {
		IModelCustom model;
		if (UseWeightModel) {
			model = ModelSwitcherDataBank.loadModel(new ResourceLocation("lordelix",
					"models/RunwayEndLights.obj"));
		} else {
			model = ModelSwitcherDataBank.loadModel(new ResourceLocation("lordelix",
					"models/LightRunwayEndLight.obj"));
		}
		this.modelBase = model;
	}

	@Override
	protected void ModelBodyRender() {
		modelBase.renderAll();
	}

	@Override
	protected void renderAngleLight(EntityPlayer player, TileAngleLightNormal tile, double dist, float worldLight,
			double playerAng) {
		// World light below 0.5 counts as night and switches the lamps on.
		boolean lightON = (worldLight < 0.5);
		if (dist > 8D && lightON) {
			// Beyond 8 blocks the scale grows by one for every 6 blocks, so at 20 blocks it is 1 +
			// 12/6 = 3.
			dist = 1D + (dist - 8D) / 6D;
			playerAng = MathHelperAirPort.wrapAngleTo360_double(playerAng);
			// The reciprocal undoes the scaling after drawing so later transforms are unaffected.
			double dist1 = 1D / dist;
			// Green is drawn only within 45 degrees of the base angle, after the difference is
			// wrapped to -180..180; a base of 350 and a player at 10 give 340, which wraps to -20
			// and is in range.
			if (Math.abs(MathHelper.func_76138_g(MathHelperAirPort.wrapAngleTo360_double(tile.getBaseAngle())
					- playerAng)) < 45D) {
				FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureGreen);
				GL11.glScaled(dist, dist, dist);
				render(240, modelREDL);
				GL11.glScaled(dist1, dist1, dist1);
			} else if (Math.abs(MathHelper.func_76138_g(MathHelperAirPort.wrapAngleTo360_double(tile
					.getBackAngle()) - playerAng)) < 45D) {
				// A half turn points the lamp toward the back direction.
				GL11.glRotated(180, 0, 1, 0);
				FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureRed);
				GL11.glScaled(dist, dist, dist);
				render(240, modelREDL);
				GL11.glScaled(dist1, dist1, dist1);
			}
		} else {
			GL11.glTranslated(0D, 0D, 0.1D);
			if (lightON) {
				FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureRed);
				// The close red lamp uses brightness 150, while the green lamps use 240.
				render(150, modelREDL);
			} else {
				FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureDarkRed);
				// Dark lamps use renderAll, with no brightness override.
				modelREDL.renderAll();
			}
			GL11.glTranslated(0D, 0D, -0.1D);
			GL11.glRotated(180, 0, 1, 0);
			if (lightON) {
				FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureGreen);
				// The two green lamps sit 0.1 to either side of centre: +0.1, then -0.2 gives
				// -0.1, and the final translate brings x and z back.
				GL11.glTranslated(0.1D, 0D, 0.07D);
				render(240, modelREDL);
				GL11.glTranslated(-0.2D, 0D, 0D);
				render(240, modelREDL);
			} else {
				FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureDarkGreen);
				GL11.glTranslated(0.1D, 0D, 0.07D);
				modelREDL.renderAll();
				GL11.glTranslated(-0.2D, 0D, 0D);
				modelREDL.renderAll();
			}
			GL11.glTranslated(0.1D, 0D, -0.07D);
		}
	}
}
