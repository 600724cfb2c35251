package lordelix.modsystem.navigation.vordme;

import lordelix.modsystem.ModelSwitcherDataBank;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

/**
 * Draws TileVORDME tiles with one VORDMEModel, registered with ModelSwitcherDataBank when the
 * renderer is created. Other tiles are ignored.
 */
public class VORDMERenderer extends TileEntitySpecialRenderer {
	private final VORDMEModel model = ModelSwitcherDataBank.registerModelClass(new VORDMEModel());
    public void func_147500_a(TileEntity tE, double x, double y, double z, float tick) {
        if (tE instanceof TileVORDME) {
            this.model.render((TileVORDME) tE, x, y, z);
        }
    }
}
