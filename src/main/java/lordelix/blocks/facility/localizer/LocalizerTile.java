/*
 * Holds a localizer's panel count and spacing alongside its base class's angle and light data. It
 * saves both values to NBT and widens the render box so a long row stays visible.
 */
package lordelix.blocks.facility.localizer;

import lordelix.modcore.normal.TileAngleLightNormal;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;

public class LocalizerTile extends TileAngleLightNormal {
	public int lineCount = 15;
	public float linePitch = 1.63f;

	public LocalizerTile() {
	}

	/**
	 * Overwrites both values and returns true only when either differs, which the screen uses to
	 * decide whether to sync. Floats are compared exactly.
	 */
	public boolean setDatas(int lineCount, float linePitch) {
		if (this.lineCount == lineCount && this.linePitch == linePitch) {
			return false;
		} else {
			this.lineCount = lineCount;
			this.linePitch = linePitch;
			return true;
		}
	}

	@SideOnly(Side.CLIENT)
	@Override
	public AxisAlignedBB getRenderBoundingBox() {
		// The box reaches 14 blocks past the block on each horizontal side and 2 up. That covers
		// the default half-row of 11.41 blocks in any facing.
		return AxisAlignedBB.func_72330_a(field_145851_c - 14, field_145848_d,
				field_145849_e - 14, field_145851_c + 15, field_145848_d + 2, field_145849_e + 15);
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
		lineCount = nbt.func_74762_e("lineCount");
		linePitch = nbt.func_74760_g("linePitch");
	}
}
