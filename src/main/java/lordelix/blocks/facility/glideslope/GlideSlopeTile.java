/*
 * Glide slope tile that adds nothing to TileAngleLightNormal.
 */
package lordelix.blocks.facility.glideslope;

import lordelix.modcore.normal.TileAngleLightNormal;

public class GlideSlopeTile extends TileAngleLightNormal {
    public GlideSlopeTile() {
        super();
    }
}
