/*
 * Approach light tile that stores how many lights its line has and their spacing, and saves both
 * to NBT. On the client it gives each light a brightness that pulses over a 500-unit cycle of the
 * supplied time, so the lights peak one after another along the line.
 */
package lordelix.blocks.light.approachlight;

import lordelix.modcore.normal.TileAngleLightNormal;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.nbt.NBTTagCompound;

public class ApproachLightTile extends TileAngleLightNormal {
	// ライトの数、ピッチ
	public int lineCount = 5;
	public float linePitch = 15;

	@SideOnly(Side.CLIENT)
	public int lightValue(long systemTime, int lightNumber) {
		// Position in the 500-unit cycle; each light peaks at its own share of that cycle.
		long timeDiff = systemTime % 500;
		// The modulo wraps a lightNumber equal to lineCount back to 0, so that light peaks
		// together with light 0.
		int flashTime = (int) (((double) lightNumber / (double) lineCount) * 500D % 500D);
		// Light 2 of 5 gets flashTime 200. It peaks at 240 when timeDiff is 200 and stays at the
		// 120 floor from 120 steps away onward.
		int light = (int) (240L - Math.abs(timeDiff - flashTime));
		if (light < 120)
			light = 120;
		return light;
	}

	public boolean setDatas(int lineCount, float linePitch) {
		// Returns true only when a value changed, so a caller can tell whether anything differs.
		if (this.lineCount == lineCount && this.linePitch == linePitch) {
			return false;
		}
		this.lineCount = lineCount;
		this.linePitch = linePitch;
		return true;
	}

	@Override
	public void func_145841_b(NBTTagCompound nbt) {
		super.func_145841_b(nbt);
		nbt.func_74768_a("lineCount", lineCount);
		nbt.func_74776_a("linePitch", linePitch);
	}

	@Override
	public void func_145839_a(NBTTagCompound nbt) {
		super.func_145839_a(nbt);
		// A compound without these keys yields 0 for both, not the field defaults of 5 and 15.
		this.lineCount = nbt.func_74762_e("lineCount");
		this.linePitch = nbt.func_74760_g("linePitch");
	}
}
