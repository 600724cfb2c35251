/*
 * Stores a VOR/DME station's name and frequency and registers them with NavFreqManager, keyed by
 * the block coordinates. setDatas compares each field and releases the old frequency before
 * replacing it. If anything changed, it registers the new data and marks the tile dirty, and it
 * returns whether a change happened. Reading from NBT registers again, picking the side from the
 * world's remote flag, or SERVER when the world is not yet set.
 */
package lordelix.modsystem.navigation.vordme;

import lordelix.modcore.normal.TileNormal;
import lordelix.modsystem.navigation.NavRadioData;
import lordelix.modsystem.navigation.frequency.FrequencyID;
import lordelix.modsystem.navigation.frequency.IFrequencyContainer;
import lordelix.modsystem.navigation.ils.NavFreqManager;
import lordelix.util.Vec3I;

import cpw.mods.fml.relauncher.Side;

import net.minecraft.nbt.NBTTagCompound;

public class TileVORDME extends TileNormal implements IFrequencyContainer {

	private String vordmeName = "";
	/**
	 * Frequency ID 40 is the value used until setDatas or NBT loading replaces it.
	 */
	private FrequencyID freqencyID = new FrequencyID(40);

	public String getVORDMEName() {
		return vordmeName;
	}
	public FrequencyID getFreqencyID() {
		return freqencyID;
	}

	public boolean setDatas(String vordmeName, FrequencyID freqencyID, Side runSide) {
		boolean isChanged = false;
		if (!this.vordmeName.equals(vordmeName)) {
			this.vordmeName = vordmeName;
			isChanged = true;
		}
		// Frequencies are compared by ID, so a different FrequencyID object with the same ID does
		// not count as a change.
		if (this.freqencyID.ID != freqencyID.ID) {
			// unUse reads this.freqencyID, so it must run before the assignment below, or the old
			// frequency would stay reserved.
			NavFreqUnUse(runSide);
			this.freqencyID = freqencyID;
			isChanged = true;
		}
		if (isChanged) {
			// 変更があった場合, NavFreqManagerに登録する.
			NavFreqManager.Companion.setUserData(new Vec3I(field_145851_c, field_145848_d, field_145849_e),
				new NavRadioData(this.vordmeName, field_145851_c, field_145848_d, field_145849_e, this.freqencyID), runSide);
			func_70296_d();
		}
		return isChanged;
	}
	public void NavFreqUnUse() {
		// The side comes from the world's remote flag, so the world must already be set.
		NavFreqUnUse(field_145850_b.field_72995_K ? Side.CLIENT : Side.SERVER);
	}
	public void NavFreqUnUse(Side runSide) {
		NavFreqManager.Companion.unUse(this.freqencyID, new Vec3I(field_145851_c, field_145848_d, field_145849_e), runSide);
	}
	@Override
	public void func_70296_d() {
		super.func_70296_d();
		// Besides marking the tile dirty, this flags the block position for an update, so the
		// changed data is sent out again.
		field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
	}
	@Override
	public void func_145841_b(NBTTagCompound nbtTag) {
		super.func_145841_b(nbtTag);
		// These keys must match the ones read in func_145839_a.
		nbtTag.func_74778_a("vordmeName", vordmeName);
		nbtTag.func_74768_a("frequencyID", freqencyID.ID);
	}
	@Override
	public void func_145839_a(NBTTagCompound nbtTag) {
		super.func_145839_a(nbtTag);
		vordmeName = nbtTag.func_74779_i("vordmeName");
		freqencyID = new FrequencyID(nbtTag.func_74762_e("frequencyID"));
		// The world can still be null when NBT is read, in which case the registration is made on
		// the SERVER side.
		NavFreqManager.Companion.setUserData(new Vec3I(field_145851_c, field_145848_d, field_145849_e),
				new NavRadioData(vordmeName, field_145851_c, field_145848_d, field_145849_e, freqencyID), (field_145850_b != null) && field_145850_b.field_72995_K ? Side.CLIENT : Side.SERVER);
	}
}
