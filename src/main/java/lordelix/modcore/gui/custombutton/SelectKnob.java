/*
 * Draws a selector knob pointing at one of two to six labelled positions and steps between them by
 * wheel or click. valIndex is the current label. The label count picks a row in valuesAngle for
 * the pointer angle and the matching row in angleOffsets for where each label is printed. Wheel
 * and click both move valIndex by one, clamp it to the labels and pass the new index to
 * onValueChange. Angles and offsets use the texture's 149-unit frame, which the draw method scales
 * to the button size.
 */
package lordelix.modcore.gui.custombutton;

import lordelix.util.Consumer;
import lordelix.util.Vec2D;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * 選択ノブのGUIボタン
 */
public class SelectKnob extends GuiButton implements IdoWheel {
	private static final int NormalSize=149;
	/**
	 * Half the texture square, used to centre it on the pivot.
	 */
	private static final double offset=NormalSize*0.5;

	/**
	 * Rows are indexed by label count minus 2; angles are degrees clockwise from straight up on
	 * screen, e.g. 90 points right.
	 */
	private static final int[][] valuesAngle = {
		{-45, 45},					//2
		{-45, 0, 45},				//3
		{-45, 0, 45, 90},			//4
		{-60, -30, 0, 30, 60},		//5
		{-135, -90, -45, 0, 45, 90}	//6
	};
	private static Vec2D[][] angleOffsets;
	static {
		// Every label offset lies on a circle of radius NSr at its row's angle from straight up:
		// NS_4 is half of NSr, so (NSR2, NSR2) sits at 45 degrees and (NS_4, NSR3) at 30 degrees,
		// matching valuesAngle entry by entry. The y axis points up here and is flipped when
		// drawing.
		final double NSr = 76.3625;
		final double NS_4 = 38.18125;
		final double NSR2 = NS_4*Math.sqrt(2);
		final double NSR3 = NS_4*Math.sqrt(3);

		angleOffsets = new Vec2D[][]{
			{new Vec2D(-NSR2, NSR2), new Vec2D(NSR2, NSR2)},										//2
			{new Vec2D(-NSR2, NSR2), new Vec2D(0, NSr), new Vec2D(NSR2, NSR2)}, 							//3
			{new Vec2D(-NSR2, NSR2), new Vec2D(0, NSr), new Vec2D(NSR2, NSR2), new Vec2D(NSr, 0)}, 					//4
			{new Vec2D(-NSR3, NS_4), new Vec2D(-NS_4, NSR3), new Vec2D(0, NSr), new Vec2D(NS_4, NSR3), new Vec2D(NSR3, NS_4)}, //5
			{new Vec2D(-NSR2, -NSR2), new Vec2D(-NSr, 0), new Vec2D(-NSR2, NSR2), new Vec2D(0, NSr), new Vec2D(NSR2, NSR2), new Vec2D(NSr, 0)} //6
		};
	}
	protected static final ResourceLocation buttonTextures=new ResourceLocation("lordelix","textures/gui/SelectKnob.png");

	private final int size;
	private final double scale, scale1;
	private int valIndex = 0;
	private final String[] values;
	private final int valuesLength;
	private final Consumer onValueChange;

	/**
	 *
	 * @param id
	 * @param x
	 * @param y
	 * @param size
	 * @param values
	 * @param valIndex
	 * @param onValueChange
	 */
	public SelectKnob(int id, int x, int y
			, int size
			, String[] values
			, int valIndex
			, Consumer onValueChange) {
		super(id, x, y, size, size, "");

		this.size = size;
		// scale maps the 149-unit texture to size pixels, e.g. size 298 gives 2.0; scale1 undoes
		// it for text.
		scale = size/(double)NormalSize;
		scale1 = 1.0/scale; // buttonTexturesのサイズ
		this.values = values;
		valuesLength = values.length;
		// The label count must be 2..6 because it selects one of the five rows in valuesAngle and
		// angleOffsets.
		if(!(2<=valuesLength && valuesLength<=6)) {
			// 2エントリ以上をとる
			// 6エントリ以下もとる
			throw new IllegalArgumentException("SelectKnob values length is Out of Range");
		}
		// Stored without clamping, so callers must pass an index within the labels or drawing
		// fails on the array lookup.
		this.valIndex = valIndex;
		this.onValueChange = onValueChange;
	}

	/**
	 * ボタンの描写
	 */
	@Override
	public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {

		GL11.glPushMatrix();

		FontRenderer fontrenderer = mc.field_71466_p;
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		field_146123_n = mouseX >= field_146128_h - size
				&& mouseY >= field_146129_i - size
				&& mouseX < field_146128_h + size
				&& mouseY < field_146129_i + size;
		GL11.glEnable(GL11.GL_BLEND);
		OpenGlHelper.func_148821_a(770, 771, 1, 0);
		GL11.glBlendFunc(770, 771);

		GL11.glTranslated(field_146128_h, field_146129_i, 0);
		GL11.glScaled(scale, scale, scale);
		mc.func_110434_K().func_110577_a(buttonTextures);
		int KnobAngle = getKnobValueAngle(valIndex);
        GL11.glRotated(KnobAngle, 0, 0, 1.0);
        GL11.glTranslated(-offset, -offset, 0);
        // Drawn at the pointer's angle for the current index, centred on the pivot, and then
        // turned back so labels are placed unrotated.
        this.func_73729_b(0, 0, 0, 0, NormalSize,NormalSize);
        GL11.glTranslated(offset, offset, 0);
        GL11.glRotated(-KnobAngle, 0, 0, 1.0);

        for(int i = 0; i < valuesLength; i++) {
        	int stringWidthOffset=0, stringHeightOffset=0;
        	Vec2D offsetXY = getKnobValueOffset(i);
        	// Labels left of centre are right-aligned to their point, those on the vertical centre
        	// line are centred, and those to the right start at it; labels above are lifted by the
        	// full font height and those level with the centre by half, so text grows away from
        	// the knob.
        	if(offsetXY.x < 0) {
        		stringWidthOffset = fontrenderer.func_78256_a(values[i]);
        	} else if( offsetXY.x==0 ) {
        		stringWidthOffset = fontrenderer.func_78256_a(values[i])/2;
        	}
        	if(0 < offsetXY.y) {
        		stringHeightOffset = fontrenderer.field_78288_b;
        	} else if(0 == offsetXY.y) {
        		stringHeightOffset = fontrenderer.field_78288_b/2;
        	}

        	// y is negated because screen y grows downward; scaling by scale1 draws text at normal
        	// font size, and the next two lines undo both steps in reverse.
        	GL11.glTranslated(offsetXY.x, -offsetXY.y, 0);
        	GL11.glScaled(scale1, scale1, scale1);
        	fontrenderer.func_78276_b(values[i],-stringWidthOffset,-stringHeightOffset,0xFFFFFFFF);
        	GL11.glScaled(scale, scale, scale);
        	GL11.glTranslated(-offsetXY.x,  offsetXY.y, 0);
        }
        GL11.glScaled(scale1, scale1, scale1);
		GL11.glPopMatrix();
        this.func_146119_b(mc, mouseX, mouseY);
	}


	private Vec2D getKnobValueOffset(int value) {
		// Rows are indexed by label count minus 2, e.g. three labels use row 1.
		return angleOffsets[valuesLength-2][value];
	}

	private int getKnobValueAngle(int value) {
		return valuesAngle[valuesLength-2][value];
	}


	/**
	 * マウスのイベント登録
	 * @param mouseX
	 * @param mouseY
	 * @param dWeel
	 */
	@Override
	public void doWheel(int mouseX, int mouseY, int dWeel) {
		if (field_146124_l) {
			double dx = field_146128_h-mouseX, dy = field_146129_i-mouseY;
			double dxy2 = dx*dx+dy*dy;
			double range = 0.5*0.5*size*size;
			// Any non-zero delta becomes one step; a zero delta changes nothing and fires no
			// callback.
			if (dWeel < 0) {
				dWeel = -1;
			} else if (0 < dWeel) {
				dWeel = 1;
			}
			if (dWeel != 0 && dxy2 < range) {
				addValIndex(dWeel);
				// The callback gets the clamped index, even when it stayed put at an end.
				onValueChange.accept(valIndex);
			}
		}
	}

	/**
	 * 角度パラメータ設定
	 * @param i
	 */
	private void addValIndex(int i) {
		valIndex += i;
		if(valIndex < 0) {
			valIndex = 0;
		} else if(valuesLength <= valIndex) {
			valIndex = valuesLength-1;
		}
	}

	public void setValIndex(int i) {
		valIndex = i;
		if(valIndex < 0) {
			valIndex = 0;
		} else if(valuesLength <= valIndex) {
			valIndex = valuesLength-1;
		}
	}

	public int getValIndex() {
		return valIndex;
	}

	/**
	 * マウスのイベント登録
	 * @param mc
	 * @param mouseX
	 * @param mouseY
	 * @return
	 */
	@Override
	public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
		double dx = field_146128_h-mouseX, dy = field_146129_i-mouseY;
		// The click counts only when the button's flags allow it and the mouse lies inside the
		// circle of half the size.
		boolean ret = this.field_146124_l && this.field_146125_m && dx*dx+dy*dy < 0.5*0.5*size*size;
		if(ret) {
			// dx is the position minus the mouse x, so a click left of centre steps back and one
			// right of it steps forward.
			if(0.0 < dx) {
				addValIndex(-1);
			} else {
				addValIndex(1);
			}
			onValueChange.accept(valIndex);
		}
		return ret;
	}
}
