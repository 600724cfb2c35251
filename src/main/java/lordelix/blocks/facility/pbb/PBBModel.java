/*
 * Draws the tile as a chain of jointed parts: a footer with a fan of roof panels and a rotating
 * section, then a bridge tilted by getBridgePitch. The bridge carries a centre section and head, a
 * leg with wheel hung below the head, and a head with its own fan of panels. All transforms stack
 * on one matrix pushed at the start and popped at the end. Where a later part must start from an
 * earlier frame, the local turns and shifts are undone in reverse order. Each mesh is compiled
 * once into a display list kept in DisplayListIDs, with -1 meaning not yet compiled.
 */
package lordelix.blocks.facility.pbb;

import lordelix.modcore.DisplayListIDs;

import cpw.mods.fml.client.FMLClientHandler;

import net.minecraft.client.model.ModelBase;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class PBBModel extends ModelBase {

	protected final ResourceLocation textureGray = new ResourceLocation("lordelix", "Gray.png");
	protected final ResourceLocation textureBlack = new ResourceLocation("lordelix", "Black.png");

	/**
	 * Meshes load per instance, but only the first compile of each display list draws from them.
	 */
	protected final IModelCustom 
		footerbody =
		AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/pbb/footerbody.obj")),
		footerpanel =
		AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/pbb/footerpanel.obj")),
		footerroatebody =
		AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/pbb/footerroatebody.obj")),
		bridgeFooter =
		AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/pbb/bridgefooter.obj")),
		bridgeCenter =
		AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/pbb/bridgeCenter.obj")),
		bridgehead =
		AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/pbb/bridgehead.obj")),
		headbody =
		AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/pbb/headbody.obj")),
		headPanel =
		AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/pbb/headpanel.obj")),
		legbody =
		AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/pbb/legbody.obj")),
		legyaw =
		AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/pbb/legyaw.obj")),
		legwheel =
		AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/pbb/legwheel.obj"));

	public void render(TilePBB tile, double x, double y, double z) {
		GL11.glPushMatrix();
		// ブロックの中心上面に移動
		GL11.glTranslated(x + 0.5D, y + 1.0D, z + 0.5D);
		// メタデータを取得
		int meta = tile.func_145831_w().func_72805_g(tile.field_145851_c, tile.field_145848_d, tile.field_145849_e);
		// 該当のブロック向きを取得
		int baseAngle = -(meta - 2) * 90;
        if(baseAngle>=180){
            baseAngle=-180;
        }
		GL11.glRotated(baseAngle, 0.0D, 1.0D, 0.0D);

		// 起点変更
		GL11.glTranslated(0.5D, 0.0D, 0.0D);
        double footerYaw;
        double footerYawAngOffset;
		// テクスチャ変更
		FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureGray);
		{
			// フッター描画
			{
				// フッター本体描画
				GL11.glTranslated(0.0D, 0.0D, 1.5D);
				if (DisplayListIDs.PBBFooterbody == -1){
					DisplayListIDs.PBBFooterbody = GL11.glGenLists(1);
					GL11.glNewList(DisplayListIDs.PBBFooterbody, GL11.GL_COMPILE);
					footerbody.renderAll();
					GL11.glEndList();
				}
				GL11.glCallList(DisplayListIDs.PBBFooterbody);
			}
			{
				//フッター屋根パネルの描画
				footerYaw=tile.getFooterYawAng();
				// Footer yaw is made relative to the block's facing, because the frame is already
				// turned by baseAngle.
				footerYawAngOffset = footerYaw-baseAngle;
				// パネル描画
				if (DisplayListIDs.PBBFooterPanel == -1){
					DisplayListIDs.PBBFooterPanel = GL11.glGenLists(1);
					GL11.glNewList(DisplayListIDs.PBBFooterPanel, GL11.GL_COMPILE);
					footerpanel.renderAll();
					GL11.glEndList();
				}
				int panelCount = 0;
				//-90→0
				for (double i=footerYawAngOffset;i > -90.0D;i-=15.0D){
					GL11.glCallList(DisplayListIDs.PBBFooterPanel);
					GL11.glRotated(15.0D, 0.0D, 1.0D, 0.0D);
					panelCount++;
				}
				//0→90
				GL11.glRotated(90.0D, 0.0D, 1.0D, 0.0D);
				for (double i=footerYawAngOffset;90.0D > i;i+=15.0D){
					GL11.glCallList(DisplayListIDs.PBBFooterPanel);
					GL11.glRotated(15.0D, 0.0D, 1.0D, 0.0D);
					panelCount++;
				}
				// Undoes 15 degrees per panel plus the quarter turn, -270 for 12 panels. For any
				// finite offset one of the loops runs, so the count is positive here.
				if(0<panelCount){
					GL11.glRotated(-15 * panelCount - 90.0D, 0.0D, 1.0D, 0.0D);
				}
	
			}
			{//フッターの回転部
                // Together with the 180 degree turn below, this leaves the bridge frame turned by
                // exactly footerYawAngOffset, so the bridge follows the footer yaw.
                GL11.glRotated(-180.0D + footerYawAngOffset, 0.0D, 1.0D, 0.0D);

				//フッター回転部描画
				if (DisplayListIDs.PBBFooterRoatebody == -1){
					DisplayListIDs.PBBFooterRoatebody = GL11.glGenLists(1);
					GL11.glNewList(DisplayListIDs.PBBFooterRoatebody, GL11.GL_COMPILE);
					footerroatebody.renderAll();
					GL11.glEndList();
				}
				GL11.glCallList(DisplayListIDs.PBBFooterRoatebody);
			}
		}
		{
			// ブリッジ描画
			GL11.glRotated(180.0D, 0.0D, 1.0D, 0.0D);
			GL11.glTranslated(0.0D, 0.0D, 1.25D);
			double bridgePitch = tile.getBridgePitch();
			// Pitching about the negative x axis tilts everything after it, head and leg included.
			// The leg cancels the tilt below so it stands upright.
			GL11.glRotated(bridgePitch, -1.0D, 0.0D, 0.0D);
			{
				// フッター部
				if (DisplayListIDs.PBBBridgeFooter == -1){
					DisplayListIDs.PBBBridgeFooter = GL11.glGenLists(1);
					GL11.glNewList(DisplayListIDs.PBBBridgeFooter, GL11.GL_COMPILE);
					bridgeFooter.renderAll();
					GL11.glEndList();
				}
				GL11.glCallList(DisplayListIDs.PBBBridgeFooter);
			}
			{
				// 中央部
				double bridgeLong = tile.getBridgeLong();
				// The centre section sits at 65% of the bridge length, and the later shift adds
				// the rest. For length 10 that is 6.5 then 3.5, so the head ends 10 along.
				double bridgeLongC = bridgeLong*0.65D;
				GL11.glTranslated(0.0D, 0.0D, bridgeLongC);
				if (DisplayListIDs.PBBBridgeCenter == -1){
					DisplayListIDs.PBBBridgeCenter = GL11.glGenLists(1);
					GL11.glNewList(DisplayListIDs.PBBBridgeCenter, GL11.GL_COMPILE);
					bridgeCenter.renderAll();
					GL11.glEndList();
				}
				GL11.glCallList(DisplayListIDs.PBBBridgeCenter);
				GL11.glTranslated(0.0D, 0.0D, -bridgeLongC+bridgeLong);
			}
			{
				// ヘッド部
				if (DisplayListIDs.PBBBridgeHead == -1){
					DisplayListIDs.PBBBridgeHead = GL11.glGenLists(1);
					GL11.glNewList(DisplayListIDs.PBBBridgeHead, GL11.GL_COMPILE);
					bridgehead.renderAll();
					GL11.glEndList();
				}
				GL11.glCallList(DisplayListIDs.PBBBridgeHead);
			}
			{// 脚部
				double legLong = tile.getLegLong();
				// The leg hangs legLong below the head frame and 2.5 back along the bridge.
				GL11.glTranslated(0.0D, -legLong, -2.5D);

				if (DisplayListIDs.PBBLegbody == -1){
					DisplayListIDs.PBBLegbody = GL11.glGenLists(1);
					GL11.glNewList(DisplayListIDs.PBBLegbody, GL11.GL_COMPILE);
					legbody.renderAll();
					GL11.glEndList();
				}
				GL11.glCallList(DisplayListIDs.PBBLegbody);

				if (DisplayListIDs.PBBLegYaw == -1){
					DisplayListIDs.PBBLegYaw = GL11.glGenLists(1);
					GL11.glNewList(DisplayListIDs.PBBLegYaw, GL11.GL_COMPILE);
					legyaw.renderAll();
					GL11.glEndList();
				}
				double legAngDiff=-footerYaw - tile.getLegAngDeg();
				// Cancelling the pitch keeps the leg vertical while the bridge is tilted.
				// legAngDiff then turns the leg relative to the footer yaw.
				GL11.glRotated(-bridgePitch, -1.0D, 0.0D, 0.0D);
				GL11.glRotated(legAngDiff, 0.0D, 1.0D, 0.0D);
				GL11.glCallList(DisplayListIDs.PBBLegYaw);

				GL11.glTranslated(0.0D, -0.4D, 0.0D);

				// Only the wheel uses the black texture, drawn 0.4 lower, after which the gray
				// texture and height are restored.
				FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureBlack);
				if (DisplayListIDs.PBBLegWheel == -1){
					DisplayListIDs.PBBLegWheel = GL11.glGenLists(1);
					GL11.glNewList(DisplayListIDs.PBBLegWheel, GL11.GL_COMPILE);
					legwheel.renderAll();
					GL11.glEndList();
				}
				GL11.glCallList(DisplayListIDs.PBBLegWheel);
				GL11.glTranslated(0.0D, 0.4D, 0.0D);
				FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureGray);

				// Reverses the leg's shift and turns in the opposite order to how they were
				// applied, returning to the head frame for the head parts.
				GL11.glRotated(-legAngDiff, 0.0D, 1.0D, 0.0D);
				GL11.glRotated(bridgePitch, -1.0D, 0.0D, 0.0D);
				
				GL11.glTranslated(0.0D, legLong, 2.5D);
			}
			{
				// ヘッド角度
				double headAng = tile.getHeadAng();
				// The head angle is taken relative to the footer yaw, with both negated as in
				// legAngDiff.
				double headAngleOffset = -footerYaw - headAng;
				GL11.glRotated(headAngleOffset, 0.0D, 1.0D, 0.0D);
				if (DisplayListIDs.PBBHeadbody == -1){
					DisplayListIDs.PBBHeadbody = GL11.glGenLists(1);
					GL11.glNewList(DisplayListIDs.PBBHeadbody, GL11.GL_COMPILE);
					headbody.renderAll();
					GL11.glEndList();
				}
				GL11.glCallList(DisplayListIDs.PBBHeadbody);

				if (DisplayListIDs.PBBHeadPanel == -1){
					DisplayListIDs.PBBHeadPanel = GL11.glGenLists(1);
					GL11.glNewList(DisplayListIDs.PBBHeadPanel, GL11.GL_COMPILE);
					headPanel.renderAll();
					GL11.glEndList();
				}
				int panelCount = 0;
				//head描画
				//-180.0D  headAngleOffset 180.0D
				if(headAngleOffset > 180.0D){
					headAngleOffset -= 360.0D;
				}
				//headAngleOffset→-55
				for (double i = headAngleOffset; -55.0D < i; i-=15.0D){
					GL11.glCallList(DisplayListIDs.PBBHeadPanel);
					GL11.glRotated(-15.0D, 0.0D, 1.0D, 0.0D);
					panelCount++;
				}
				GL11.glRotated(-100D , 0.0D, 1.0D, 0.0D);
				//headAngleOffset→52
				for (double i = headAngleOffset; 52.0D > i; i+=15.0D){
					GL11.glCallList(DisplayListIDs.PBBHeadPanel);
					GL11.glRotated(-15.0D, 0.0D, 1.0D, 0.0D);
					panelCount++;
				}
				if (0 < panelCount) {
					GL11.glRotated(-15 * panelCount - 90D, 0.0D, 1.0D, 0.0D);

				}
			}
		}
		GL11.glPopMatrix();
	}
}
