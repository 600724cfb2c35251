/*
 * Tile renderer that hands ASDE tiles, with their render offset, to one shared ASDEModel and
 * ignores every other tile type.
 */
package lordelix.blocks.facility.asde;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public class ASDERenderer extends TileEntitySpecialRenderer {
    private final ASDEModel model = new ASDEModel();

    @Override
    public void func_147500_a(TileEntity tile, double x, double y, double z, float tick) {
        if (tile instanceof TileASDE) {
            model.render((TileASDE) tile, x, y, z);
        }
    }
}
