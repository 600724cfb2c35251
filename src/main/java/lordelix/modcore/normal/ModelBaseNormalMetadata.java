/*
 * Renders a block model that faces according to its metadata. It moves to the block centre,
 * rotates by the metadata, then draws the gray-textured body. Next it switches material emission
 * to white, gathers the player's distance, the sun brightness and the player's facing quadrant,
 * and hands these to the subclass's renderLight. Emission is reset to black before the matrix is
 * popped, so later rendering is not lit.
 */
package lordelix.modcore.normal;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MathHelper;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public abstract class ModelBaseNormalMetadata extends ModelBaseNormal {

	@Override
	public void render(TileEntity tile, double x, double y, double z) {
		GL11.glPushMatrix();
		GL11.glTranslated(x + 0.5D, y, z + 0.5D);
		int meta = tile.func_145831_w().func_72805_g(tile.field_145851_c, tile.field_145848_d, tile.field_145849_e);
		// Metadata 2 gives 0 degrees, 3 gives -90 and 5 gives -270; a value of 2 is the unrotated
		// facing.
		GL11.glRotated(-(meta - 2) * 90, 0.0D, 1.0D, 0.0D);

		FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureGray);
		ModelBodyRender();

		GL11.glMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_EMISSION, toFloatBuffer(new float[]
			{ 1.0F, 1.0F, 1.0F, 1.0F }));
		EntityPlayer player = FMLClientHandler.instance().getClientPlayerEntity();
		// The x and z offsets add 0.5 to measure to the block centre, but y is measured to the
		// block's bottom face.
		double dx = tile.field_145851_c - player.field_70165_t + 0.5D;
		double dy = tile.field_145848_d - player.field_70163_u;
		double dz = tile.field_145849_e - player.field_70161_v + 0.5D;
		double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
		float worldLight = tile.func_145831_w().getSunBrightnessFactor(1.0F);
		// The yaw % 360 result lies between -360 and 360, so adding 405 keeps it positive before
		// flooring. Yaw 0 gives 405/90 = 4.5, which floors to 4, and 4 % 4 = 0. Yaw 90 gives 1 and
		// yaw -90 gives 315/90, which floors to 3. Each quadrant spans from -45 to +45 degrees
		// around its axis.
		int playerAng = MathHelper.func_76128_c(((player.field_70177_z % 360.0F + 405.0F) / 90.0F)) % 4;
		renderLight(player, tile, dist, worldLight, meta, playerAng);

		GL11.glMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_EMISSION, toFloatBuffer(new float[]
            { 0.0F, 0.0F, 0.0F, 1.0F }));
		GL11.glPopMatrix();
	}

	protected abstract void renderLight(EntityPlayer player, TileEntity tile, double dist, float worldLight, int meta, int playerAng);

}
