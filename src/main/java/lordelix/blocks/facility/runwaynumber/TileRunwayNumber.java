/*
 * Tile entity of a runway marking that adds, to the inherited base angle, a runway number (strAng,
 * split into ten and one for drawing) and side letters. setAngleInfo normalises and stores both
 * angles, then syncs and marks the tile. Placement derives the number from the placement angle.
 * NBT keeps the number and side.
 */
package lordelix.blocks.facility.runwaynumber;

import lordelix.modcore.PacketHandlerAPM;
import lordelix.modcore.normal.TileAngleLightNormal;
import lordelix.util.MathHelperAirPort;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;

public class TileRunwayNumber extends TileAngleLightNormal {

	/**
	 * サーフェイス滑走路帯番号
	 */
	public int strAng = 0;
	public int ten = 0;
	public int one = 0;
	public String side = "";

	//パケット転送呼び出し用GUIから呼ばれるメソッド
	public boolean setAngleInfo(int baseAngle, int strAng){
		int baseAngle360 = MathHelperAirPort.floor360(baseAngle);
		// Runway numbers run 1–36: 36 and 0 both become 36, and 40 becomes 4.
		strAng %= 36;
		if (strAng == 0){
			strAng = 36;
		}

		//チェック用の変数
		boolean isChanged = false;

		//値が変わった時のみ更新
		if ((this.getBaseAngle() != baseAngle360) || (this.strAng != strAng)) {
			this.setBaseAngle(baseAngle360);
			this.strAng = strAng;
			this.ten = strAng/10;
			this.one = strAng%10;

			isChanged = true;

			// Without a world nothing is synced or marked; on the server every client receives the
			// new values.
			if (field_145850_b != null) {
				if (!field_145850_b.field_72995_K) {
					// ブロック情報更新要求
					PacketHandlerAPM.sendPacketAll(new SyncRunwayNumberData(this));
				}

				// Client・Server両側で
				this.func_70296_d();
			}
		}

		return isChanged;
	}


	/**
	 * 設置時の角度から滑走路番号を決める
	 */
	@Override
	public void setBaseAngleWithOffset(EntityLivingBase entityLivingBase, boolean invertionBaseAngle, int step) {
		super.setBaseAngleWithOffset(entityLivingBase, invertionBaseAngle, step);

		int angle = MathHelperAirPort.floor360(this.getBaseAngle());

		//誤差を小さくするために十の位に丸める
		this.setAngleInfo(angle,(angle+5)/10);
	}


	@SideOnly(Side.CLIENT)
	@Override
    public AxisAlignedBB getRenderBoundingBox()
    {
		// Spans 13 blocks either side and 0.2 high, so the marking is not culled while part of its
		// painted area is in view.
		return AxisAlignedBB.func_72330_a(
				field_145851_c - 13,
				field_145848_d,
				field_145849_e - 13,
				field_145851_c + 14,
				field_145848_d + 0.2,
				field_145849_e + 14
		);
    }

	/*
	 * NBTから読み込み
	 */
	@Override
	public void func_145839_a(NBTTagCompound tag) {
		super.func_145839_a(tag);
		//各値取得
		this.strAng = tag.func_74762_e("strAng");
		// Keeps the loaded number to two digits before splitting it, e.g. 27 gives ten 2 and one
		// 7.
		this.strAng %= 100;
		this.ten = this.strAng/10;
		this.one = this.strAng%10;
		// Surrounding whitespace is removed from the stored side.
		this.side = tag.func_74779_i("side").trim();
	}
	/*
	 * NBTへ書き込み
	 */
	@Override
	public void func_145841_b(NBTTagCompound tag) {
		super.func_145841_b(tag);
		//各値設定
		tag.func_74768_a("strAng",this.strAng);
		tag.func_74778_a("side", side);
	}
}
