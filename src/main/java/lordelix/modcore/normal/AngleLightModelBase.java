package lordelix.modcore.normal;

import lordelix.modsystem.ModelSwitcherDataBank;

import cpw.mods.fml.client.FMLClientHandler;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModelCustom;
import net.minecraftforge.client.model.obj.GroupObject;
import net.minecraftforge.client.model.obj.WavefrontObject;

import org.lwjgl.opengl.GL11;

/**
 * Model of a light turned to its tile's base angle. The body is drawn first, then the lights, which
 * may depend on the player's distance and bearing and on the daylight.
 */
public abstract class AngleLightModelBase extends ModelBaseNormal {
	protected final ResourceLocation textureWhite = new ResourceLocation("lordelix", "White.png");
	protected final ResourceLocation textureRed = new ResourceLocation("lordelix", "Red.png");
	protected final ResourceLocation textureGreen = new ResourceLocation("lordelix", "Green.png");
	protected final ResourceLocation textureDarkRed = new ResourceLocation("lordelix", "DarkRed.png");
	protected final ResourceLocation textureDarkGreen = new ResourceLocation("lordelix", "DarkGreen.png");
	protected final ResourceLocation textureYellow = new ResourceLocation("lordelix", "Yellow.png");
	/**
	 * Loaded through the model bank, so every instance shares one REDL model.
	 */
	protected IModelCustom modelREDL = ModelSwitcherDataBank.loadModel(new ResourceLocation("lordelix", "REDL.obj"));

	@Override
	public void render(TileEntity tile, double x, double y, double z) {
		GL11.glPushMatrix();
		// The offsets put the model at the block's horizontal centre and at its base.
		GL11.glTranslated(x + 0.5D, y, z + 0.5D);
		// The angle is negated so the model's +z turns to the tile's heading.
		GL11.glRotated(-((TileAngleLightNormal) tile).getBaseAngle(), 0.0D, 1.0D, 0.0D);

		// The body is drawn before emission is turned on, so it takes the world's light.
		FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureGray);
		ModelBodyRender();

		// Full white emission makes the lights glow whatever the world light is. It is set back to
		// zero below so later renders are not lit.
		GL11.glMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_EMISSION, toFloatBuffer(new float[]
			{ 1.0F, 1.0F, 1.0F, 1.0F }));
		EntityPlayer player = FMLClientHandler.instance().getClientPlayerEntity();
		// Measured from the player to the block centre horizontally and to the block base
		// vertically.
		double dx = tile.field_145851_c - player.field_70165_t + 0.5D;
		double dy = tile.field_145848_d - player.field_70163_u;
		double dz = tile.field_145849_e - player.field_70161_v + 0.5D;
		double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
		// The partial tick is fixed at 1.0.
		float worldLight = tile.func_145831_w().getSunBrightnessFactor(1.0F);
		// The yaw, in degrees, at which the player faces the light.
		double playerAng = -Math.toDegrees(Math.atan2(dx, dz));
		// For example, a light straight along +z from the player (dx 0, dz 5) gives a playerAng of
		// 0, and one along +x (dx 5, dz 0) gives -90.
		renderAngleLight(player, (TileAngleLightNormal) tile, dist, worldLight, playerAng);

		GL11.glMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_EMISSION, toFloatBuffer(new float[]
			{ 0.0F, 0.0F, 0.0F, 1.0F }));
		// Pops the translate and rotate, leaving the caller's matrix as it was.
		GL11.glPopMatrix();
	}

	/**
	 * Draws the lights, in the tile's turned frame after the body.
	 */
	protected abstract void renderAngleLight(EntityPlayer player, TileAngleLightNormal tile, double dist, float worldLight, double playerAng);

	/**
	 * Draws a Wavefront model at a fixed brightness through the tessellator; 240 is full brightness.
	 * Other model types fall back to plain renderAll.
	 */
	public void render(int light, IModelCustom obj) {
		// Every face gets the one brightness given, so these parts ignore the world light.
		if (obj instanceof WavefrontObject) {
			Tessellator tessellator = Tessellator.field_78398_a;
			tessellator.func_78371_b(GL11.GL_TRIANGLES);
			tessellator.func_78380_c(light);
			tessellator.func_78386_a(1.0F, 1.0F, 1.0F);
			for (GroupObject groupObject : ((WavefrontObject) obj).groupObjects) {
				groupObject.render(tessellator);
			}
			// Nothing is drawn until the batch ends here, even when no group matched.
			tessellator.func_78381_a();
		} else {
			obj.renderAll();
		}
	}

	/**
	 * The same, for the groups named groupName (any case) only; other model types fall back to
	 * renderPart.
	 */
	public void render(int light, IModelCustom obj, String groupName) {
		if (obj instanceof WavefrontObject) {
			Tessellator tessellator = Tessellator.field_78398_a;
			tessellator.func_78371_b(GL11.GL_TRIANGLES);
			tessellator.func_78380_c(light);
			tessellator.func_78386_a(1.0F, 1.0F, 1.0F);
			for (GroupObject groupObject : ((WavefrontObject) obj).groupObjects) {
				// Every group with the name is drawn, so duplicate names all show. If none
				// matches, nothing is drawn.
				if (groupName.equalsIgnoreCase(groupObject.name)) {
					groupObject.render(tessellator);
				}
			}
			tessellator.func_78381_a();
		} else {
			obj.renderPart(groupName);
		}
	}
}
