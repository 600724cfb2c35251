/*
 * Tile entity of the PSR block; it adds nothing to the inherited angle and light behaviour.
 */
package lordelix.blocks.facility.psr;

import lordelix.modcore.normal.TileAngleLightNormal;

public class TilePSR extends TileAngleLightNormal{
}
