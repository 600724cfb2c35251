/*
 * Tracks the beacon head's spin angle, which advances each tick while sun brightness is below 0.5
 * and resets to zero otherwise.
 */
package lordelix.blocks.light.aerodromebeacon;

import lordelix.modcore.normal.TileNormal;

public class TileAerodromeBeacon extends TileNormal {

    double lightAng=0;

    @Override
    public void func_145845_h(){
        float worldLight = func_145831_w().getSunBrightnessFactor(1);
        if(worldLight<0.5){
            // At 3.6 degrees per tick the head makes one full turn every 100 ticks.
            lightAng-=3.6;
        } else{
            lightAng=0;
        }
    }

    public double getLightAng(){
        return lightAng;
    }
}
