/*
 * Client model for obstacle lights. It picks a heavy or a light OBJ file by the config flag and
 * keeps its Body and Light groups. The body and the unlit light are compiled once into display
 * lists whose shared IDs live in DisplayListIDs, where -1 marks a list not yet built. At night the
 * light is drawn glowing at the tile's current blink brightness, scaled up beyond 10 blocks from
 * the player. By day the dark light list is drawn instead.
 */
package lordelix.blocks.light.obstaclelight;

import lordelix.modcore.DisplayListIDs;
import lordelix.modcore.config.APMConfig;
import lordelix.modsystem.ModelSwitcherDataBank;
import lordelix.util.IUseWeightModel;

import cpw.mods.fml.client.FMLClientHandler;

import java.nio.FloatBuffer;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModelCustom;
import net.minecraftforge.client.model.obj.GroupObject;
import net.minecraftforge.client.model.obj.WavefrontObject;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class ObstacleLightModel extends ModelBase implements IUseWeightModel {
	protected final ResourceLocation textureRed;
	/**
	 * Both groups stay null if the OBJ has no group with that name.
	 */
	protected GroupObject modelBody = null;
	protected GroupObject modelLight = null;

	public ObstacleLightModel() {
		IModelCustom useModel;
		if (APMConfig.UseWeightModel)
			useModel = ModelSwitcherDataBank.loadModel(new ResourceLocation("lordelix",
					"models/ObstacleLight.obj"));
		else
			useModel = ModelSwitcherDataBank.loadModel(new ResourceLocation("lordelix",
					"models/LightObstacleLight.obj"));

		// Only groups named exactly Body or Light are kept; a later group with the same name
		// replaces an earlier one.
		for (GroupObject groupObject : ((WavefrontObject) useModel).groupObjects) {
			if (groupObject.name.equals("Body"))
				this.modelBody = groupObject;
			else if (groupObject.name.equals("Light"))
				this.modelLight = groupObject;
		}
		this.textureRed = new ResourceLocation("lordelix", "Red.png");
	}

	@Override
	public void readModel(boolean UseWeightModel) {
		// Makes the same selection as the constructor, from the passed flag; the texture is left
		// unchanged.
		IModelCustom useModel;
		if (UseWeightModel)
			useModel = ModelSwitcherDataBank.loadModel(new ResourceLocation("lordelix",
					"models/ObstacleLight.obj"));
		else
			useModel = ModelSwitcherDataBank.loadModel(new ResourceLocation("lordelix",
					"models/LightObstacleLight.obj"));

		for (GroupObject groupObject : ((WavefrontObject) useModel).groupObjects) {
			if (groupObject.name.equals("Body"))
				this.modelBody = groupObject;
			else if (groupObject.name.equals("Light"))
				this.modelLight = groupObject;
		}
	}

	private static FloatBuffer toFloatBuffer(float[] values) {
		// A capacity of 4 holds one RGBA value, and flip sets the limit so GL reads exactly those
		// four entries.
		FloatBuffer floats = BufferUtils.createFloatBuffer(4).put(values);
		floats.flip();
		return floats;
	}

	public void render(TileObstacleLight tile, double x, double y, double z) {

		if (tile != null) {
			GL11.glPushMatrix();
			// Centres the model on the block horizontally.
			GL11.glTranslated(x + 0.5D, y, z + 0.5D);

			if (DisplayListIDs.ObstacleBody == -1) {
				DisplayListIDs.ObstacleBody = GL11.glGenLists(1);
				GL11.glNewList(DisplayListIDs.ObstacleBody, (GL11.GL_COMPILE));
				FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(this.textureRed);
				this.modelBody.render();
				GL11.glEndList();
			}
			GL11.glCallList(DisplayListIDs.ObstacleBody);

			GL11.glTranslated(0, 0.19D, 0);

			EntityPlayer player = FMLClientHandler.instance().getClientPlayerEntity();
			// Distance from the player to the centre column of the block, at the block's base
			// height.
			double dx = tile.field_145851_c - player.field_70165_t + 0.5D;
			double dy = tile.field_145848_d - player.field_70163_u;
			double dz = tile.field_145849_e - player.field_70161_v + 0.5D;
			double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
			double dist1 = 1D / dist;

			float worldLight = tile.func_145831_w().getSunBrightnessFactor(1.0F);
			if (worldLight < 0.5F) {
				if (dist > 10D) {
					// Beyond 10 blocks the scale grows by one for every 25 blocks, so at 60 blocks
					// it is 1 + 50/25 = 3.
					dist = 1D + (dist - 10D) / 25D;
					dist1 = 1D / dist;
					GL11.glScaled(dist, dist, dist);
					renderHeadLightON(tile.getLight());
					GL11.glScaled(dist1, dist1, dist1);
				} else {
					renderHeadLightON(tile.getLight());
				}
			} else {
				if (DisplayListIDs.ObstacleLightOFF == -1) {
					DisplayListIDs.ObstacleLightOFF = GL11.glGenLists(1);
					GL11.glNewList(DisplayListIDs.ObstacleLightOFF, (GL11.GL_COMPILE));
					FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(this.textureRed);
					this.modelLight.render();
					GL11.glEndList();
				}
				GL11.glCallList(DisplayListIDs.ObstacleLightOFF);
			}

			GL11.glTranslated(0, -0.1834D, 0);
			// Resets emission to black, because renderHeadLightON set it to white and glPopMatrix
			// does not restore material state.
			GL11.glMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_EMISSION,
					toFloatBuffer(new float[] { 0.0F, 0.0F, 0.0F, 1.0F }));

			GL11.glPopMatrix();
		}
	}

	private void renderHeadLightON(int light) {
		// White emission makes the light face glow whatever the scene lighting is.
		GL11.glMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_EMISSION,
				toFloatBuffer(new float[] { 1.0F, 1.0F, 1.0F, 1.0F }));
		FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(this.textureRed);
		render(light, this.modelLight);
	}

	/**
	 * Draws the group as triangles through the Tessellator with a fixed lightmap brightness and
	 * white colour; the last call flushes them.
	 */
	public void render(int light, GroupObject obj) {
		Tessellator tessellator = Tessellator.field_78398_a;
		tessellator.func_78371_b(GL11.GL_TRIANGLES);
		tessellator.func_78380_c(light);
		tessellator.func_78386_a(1.0F, 1.0F, 1.0F);
		obj.render(tessellator);
		tessellator.func_78381_a();
	}
}
