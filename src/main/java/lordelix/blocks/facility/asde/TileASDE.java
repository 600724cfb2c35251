/*
 * ASDE tile entity that adds nothing to TileNormal.
 */
package lordelix.blocks.facility.asde;

import lordelix.modcore.normal.TileNormal;

public class TileASDE extends TileNormal {
    public TileASDE() {
        super();
    }
}
