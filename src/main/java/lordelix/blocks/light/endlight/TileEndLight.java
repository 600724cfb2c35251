/*
 * End light tile that adds nothing to its parent; it gives EndLightRenderer a type to test for.
 */
package lordelix.blocks.light.endlight;

import lordelix.modcore.normal.TileAngleLightNormal;

public class TileEndLight extends TileAngleLightNormal {
}
