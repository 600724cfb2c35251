/*
 * Obstacle light tile whose tick steps a blink brightness between 0 and 240 while the world is
 * dark, and sets it to 0 in daylight. With the mode flag false, it stays at 240 through the night.
 */
package lordelix.blocks.light.obstaclelight;

import lordelix.modcore.normal.ILightModeInvert;
import lordelix.modcore.normal.TileNormal;

public class TileObstacleLight extends TileNormal implements ILightModeInvert {
	// 0～240
	private int light = 0;
	private int cnt = 0;
	/**
	 * getInvert returns this flag and setInvert stores its argument as is, so true selects
	 * blinking.
	 */
	private boolean lightModeNormal = true;

	@Override
	public boolean getInvert() {
		return this.lightModeNormal;
	}

	@Override
	public void setInvert(boolean invert) {
		this.lightModeNormal = invert;
	}

	@Override
	public void func_145845_h() {
		if ((this.field_145850_b.getSunBrightnessFactor(1.0F) < 0.5F)) {
			if (lightModeNormal) {
				// One cycle lasts 41 ticks: counts 0 to 20 hold 240, counts 21 to 29 drop by 20
				// each down to 60, counts 30 to 39 climb by 64 and are capped at 240 (124, 188,
				// 240), and count 40 restarts the cycle.
				if (this.cnt <= 20) {
					this.light = 240;
					this.cnt++;
				} else if (this.cnt < 30) {
					this.light -= 20;
					this.cnt++;
				} else if (this.cnt < 40) {
					this.light += 64;
					this.cnt++;
					if (this.light > 240)
						this.light = 240;
				} else {
					this.light = 240;
					this.cnt = 0;
				}
				if (this.light < 0)
					this.light = 0;
				else if (this.light > 240) {
					this.light = 240;
				}
			} else {
				this.light = 240;
			}
		} else {
			this.cnt = 0;
			this.light = 0;
		}
	}

	public int getLight() {
		return this.light;
	}
}
