package lordelix.modcore.normal;

import lordelix.util.KotlinUtilKt;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;

/**
 * A tile with a base angle in degrees, the way the block faces; the back angle is the opposite way.
 */
public class TileAngleLightNormal extends TileNormal {

	private float baseAngle = 0;

	public float getBaseAngle() {
		return baseAngle;
	}

	public float getBackAngle() {
		// Not wrapped: a base angle of 270 gives 450.
		return baseAngle + 180;
	}

	public void setBaseAngle(float baseAngle) {
		this.baseAngle = baseAngle;
	}

	/**
	 * Takes the placer's heading, turned half round when inverted, rounded to a multiple of the step.
	 */
	public void setBaseAngleWithOffset(EntityLivingBase entityLivingBase, boolean invertionBaseAngle, int step) {
		// The yaw is not wrapped first. It goes to roundStepDeg as the entity holds it, plus 180
		// when inverted.
		float yaw = entityLivingBase.field_70177_z + (invertionBaseAngle ? 180 : 0);
		setBaseAngle(KotlinUtilKt.roundStepDeg(yaw, step));
	}

	@Override
	public void func_145841_b(NBTTagCompound nbt) {
		super.func_145841_b(nbt);
		nbt.func_74776_a("baseAngle", baseAngle);
	}

	@Override
	public void func_145839_a(NBTTagCompound nbt) {
		super.func_145839_a(nbt);
		// A tag with no baseAngle reads 0.
		baseAngle = nbt.func_74760_g("baseAngle");
	}
}
