package lordelix.radar.artsdisplay

import lordelix.modcore.normal.TileNormal

/**
 * The tile of an ARTS display. Its position is the centre of the radar picture, and the display's
 * messages are addressed to it.
 */
class ArtsDisplayTile : TileNormal()
