/*
 * Client renderer that draws end light tiles with one EndLightModel, registered with
 * ModelSwitcherDataBank when the renderer is built; the registration call returns the model kept
 * in the field. Tiles of any other type are skipped.
 */
package lordelix.blocks.light.endlight;

import lordelix.modsystem.ModelSwitcherDataBank;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

@SideOnly(Side.CLIENT)
public class EndLightRenderer extends TileEntitySpecialRenderer {
	private final EndLightModel model = ModelSwitcherDataBank
			.registerModelClass(new EndLightModel());

	public void func_147500_a(TileEntity tE, double x, double y, double z, float tick) {
		if (tE instanceof TileEndLight) {
			this.model.render(tE, x, y, z);
		}
	}
}
