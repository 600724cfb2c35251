/*
 * Draws each aerodrome beacon tile through one shared model instance.
 */
package lordelix.blocks.light.aerodromebeacon;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public class AerodromeBeaconRenderer extends TileEntitySpecialRenderer {
    private final AerodromeBeaconModel model;

    public AerodromeBeaconRenderer(){
        model = new AerodromeBeaconModel();
    }

    @Override
    public void func_147500_a(TileEntity tE, double x, double y, double z, float tick) {
        if(tE instanceof TileAerodromeBeacon){
            model.render((TileAerodromeBeacon)tE,x,y,z);
        }
    }
}
