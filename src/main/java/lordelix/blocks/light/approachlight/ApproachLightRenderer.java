/*
 * Hands each approach light tile to one shared model for drawing.
 */
package lordelix.blocks.light.approachlight;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public class ApproachLightRenderer extends TileEntitySpecialRenderer {
    private final ApproachLightModel model=new ApproachLightModel();

    public ApproachLightRenderer(){
    }

    @Override
    public void func_147500_a(TileEntity tE, double x, double y, double z, float tick) {
        // Other tile types are skipped; the model's inherited render takes the tile and its
        // camera-relative position.
        if(tE instanceof ApproachLightTile){
            model.render(tE,x,y,z);
        }
    }
}
