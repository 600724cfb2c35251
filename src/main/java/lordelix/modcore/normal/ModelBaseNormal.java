package lordelix.modcore.normal;

import java.nio.FloatBuffer;

import net.minecraft.client.model.ModelBase;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.BufferUtils;

/**
 * Base of the tile models: the tile renderer calls render, which draws the body through
 * ModelBodyRender.
 */
public abstract class ModelBaseNormal extends ModelBase {
	protected final ResourceLocation textureGray = new ResourceLocation("lordelix", "Gray.png");

	/**
	 * Draws the tile at block-relative offset (x, y, z).
	 */
	public abstract void render(TileEntity tile, double x, double y, double z);

	protected abstract void ModelBodyRender();

	/**
	 * The buffer holds 4 floats, one colour for glMaterial; the flip lets GL read from the start.
	 */
	protected static FloatBuffer toFloatBuffer(float[] values) {
		// More than 4 values throws BufferOverflowException. Fewer give a buffer limited to that
		// count by the flip.
		FloatBuffer floats = BufferUtils.createFloatBuffer(4).put(values);
		floats.flip();
		return floats;
	}
}
