/*
 * Tile renderer that passes only GlideSlopeTile instances to one shared GlideSlopeModel, together
 * with their render offset.
 */
package lordelix.blocks.facility.glideslope;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public class GlideSlopeRendere extends TileEntitySpecialRenderer {
    private final GlideSlopeModel model = new GlideSlopeModel();

    @Override
    public void func_147500_a(TileEntity tile, double x, double y, double z, float tick) {
        if (tile instanceof GlideSlopeTile) {
            model.render(tile, x, y, z);
        }
    }
}
