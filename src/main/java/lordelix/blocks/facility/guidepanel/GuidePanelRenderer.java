/*
 * Tile renderer that passes only TileGuidePanel instances to one shared GuidePanelModel, together
 * with their render offset.
 */
package lordelix.blocks.facility.guidepanel;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public class GuidePanelRenderer extends TileEntitySpecialRenderer {
    private final GuidePanelModel model = new GuidePanelModel();

    @Override
    public void func_147500_a(TileEntity tile, double x, double y, double z, float tick) {
        if (tile instanceof TileGuidePanel) {
            model.render(tile, x, y, z);
        }
    }
}
