/*
 * Draws a two-ring dial and turns wheel and click input on it into two callbacks. The outer ring
 * snaps between five fixed angles. Its position is OutValIndex, which is reported through
 * onValueChangeOut. The inner ring turns in 18-degree steps and reports each signed step through
 * onValueChangeIn. Both input paths test the mouse against a circle around the button's x and y
 * and split it into inner disc and outer ring by kd, while the draw method reads the angles they
 * change.
 */
package lordelix.modcore.gui.custombutton;

import lordelix.util.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * BankのGUIボタン
 */
public class HeadingKnob extends GuiButton implements IdoWheel {
	public static int OutSize=124,InSize=80;
	/**
	 * kd is the inner disc's share of the knob radius, 80/124 ≈ 0.645, so a knob of size 100 has a
	 * hit radius of 50 and an inner radius of about 32.3; offset 127.5 is half the 255-unit
	 * texture square.
	 */
	public static double offset=127.5, kd = (double)InSize/OutSize;
	protected static final ResourceLocation buttonTexturesIn=new ResourceLocation("lordelix","textures/gui/Autopilot_panel_Heading.png");
	protected static final ResourceLocation buttonTexturesOut=new ResourceLocation("lordelix","textures/gui/Autopilot_panel_Bank.png");

	/**
	 * Outer ring angles in degrees, indexed by OutValIndex, which addOutValIndex and
	 * setOutValIndex keep within 0..4.
	 */
	private static final int[] valuesAngle = {
		-60, -30, 0, 30, 60
	};
	
	private final int size;
	private final double scale, scale1;
	private int inAngle = 0;
	private final Consumer onValueChangeOut, onValueChangeIn;
	private int OutValIndex = 0;

	/**
	 *
	 * @param id
	 * @param x
	 * @param y
	 * @param size
	 * @param OutValIndex
	 * @param onValueChangeOut
	 * @param onValueChangeIn
	 */
	public HeadingKnob(int id, int x, int y
			, int size
			, int OutValIndex
			, Consumer onValueChangeOut, Consumer onValueChangeIn) {
		super(id, x, y, size, size, "");
		this.size = size;
		// scale maps the 255-unit texture onto size pixels, e.g. size 51 gives 0.2, and scale1 is
		// its inverse.
		scale = size / 255.0;
		scale1 = 1.0/scale;
		// Stored without clamping, so callers must pass 0..4 or drawing fails when it indexes
		// valuesAngle.
		this.OutValIndex = OutValIndex;
		this.onValueChangeOut = onValueChangeOut;
		this.onValueChangeIn = onValueChangeIn;
	}

	private int getKnobValueAngle(int value) {
		return valuesAngle[value];
	}

	private void addOutValIndex(int i) {
		OutValIndex += i;
		if(OutValIndex < 0) {
			OutValIndex = 0;
		} else if(5 <= OutValIndex) {
			OutValIndex = 4;
		}
	}
	public void setOutValIndex(int i) {
		OutValIndex = i;
		if(OutValIndex < 0) {
			OutValIndex = 0;
		} else if(5 <= OutValIndex) {
			OutValIndex = 4;
		}
	}

	/**
	 * ボタンの描写
	 * @param mc
	 * @param mouseX
	 * @param mouseY
	 */
	@Override
	public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
		GL11.glPushMatrix();

		mc.func_110434_K().func_110577_a(buttonTexturesOut);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		// Hover is set when the mouse lies within size pixels of the button position on both axes.
		field_146123_n = mouseX >= field_146128_h - size
				&& mouseY >= field_146129_i - size
				&& mouseX < field_146128_h + size
				&& mouseY < field_146129_i + size;
		GL11.glEnable(GL11.GL_BLEND);
		// Standard alpha blending: source alpha with one minus source alpha.
		OpenGlHelper.func_148821_a(770, 771, 1, 0);
		GL11.glBlendFunc(770, 771);
		GL11.glTranslated(field_146128_h, field_146129_i, 0);
		GL11.glScaled(scale, scale, scale);
		
		mc.func_110434_K().func_110577_a(buttonTexturesOut);
		int outKnobAngle = getKnobValueAngle(OutValIndex);
		//draw outer
        GL11.glRotated(outKnobAngle, 0, 0, 1.0);
        // Shifting by half the texture puts its centre on the pivot; the following steps undo the
        // shift and rotation in reverse, so the inner ring starts from the unrotated frame.
        GL11.glTranslated(-offset, -offset, 0);
        this.func_73729_b(0, 0, 0, 0, 255, 255);
        GL11.glTranslated(offset, offset, 0);
        GL11.glRotated(-outKnobAngle, 0, 0, 1.0);

        //draw inner
        mc.func_110434_K().func_110577_a(buttonTexturesIn);
        GL11.glRotated(inAngle, 0, 0, 1.0);
        GL11.glTranslated(-offset, -offset, 0);
        this.func_73729_b(0, 0, 0, 0, 255, 255);
        GL11.glTranslated(offset, offset, 0);
        GL11.glRotated(-inAngle, 0, 0, 1.0);

        this.func_146119_b(mc, mouseX, mouseY);
		GL11.glScaled(scale1, scale1, scale1); // ボタンの種類毎に変えること！
		GL11.glPopMatrix();
	}
	/**
	 * マウスのイベント登録
	 * @param mouseX
	 * @param mouseY
	 * @param dWheel
	 */
	@Override
	public void doWheel(int mouseX, int mouseY, int dWheel) {
		if (field_146124_l) {
			double dx = field_146128_h-mouseX, dy = field_146129_i-mouseY;
			double dxy2 = dx*dx+dy*dy;
			// Squared hit radius of half the size, compared with the squared distance so no square
			// root is needed; inrange shrinks it by kd squared.
			double outrange = 0.5*0.5*size*size;
			double inrange = outrange*kd*kd;
			if (dWheel!=0 && dxy2 < outrange) {
				if (dxy2 < inrange) {
					// The delta is divided by 120 and cubed, e.g. 240 gives 2, then 8, turning the
					// ring 144 degrees and passing 8; a delta below 120 in magnitude becomes 0, so
					// the angle stays and the callback receives 0.
					dWheel /= 120;
					dWheel = dWheel * dWheel * dWheel;
					inAngle += dWheel*18;
					// Java's remainder keeps the sign, so the angle stays within -359..359.
					inAngle %= 360;
					onValueChangeIn.accept(dWheel);
				} else {
					// The outer ring moves one step per wheel event whatever the delta, and the
					// callback gets the clamped index even when it did not change.
					if(dWheel<0){
						dWheel=-1;
					} else {
						dWheel=1;

					}
					addOutValIndex(dWheel);
					onValueChangeOut.accept(OutValIndex);
				}
			}
		}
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
		double dxy2 = dx*dx+dy*dy;
		double outrange = 0.5*0.5*size*size;
		boolean ret = this.field_146124_l && this.field_146125_m && dxy2 < outrange;
		if(ret) {
			double inrange = outrange*kd*kd;

			int dWheel;
			// dx is the position minus the mouse x, so a click left of centre steps -1 and one
			// right of it +1.
			if (0.0 < dx) {
				dWheel = -1;
			} else {
				dWheel = 1;
			}

			if (dxy2 < inrange) {
				inAngle += dWheel*18;
				inAngle %= 360;
				onValueChangeIn.accept(dWheel);
			} else {
				addOutValIndex(dWheel);
				onValueChangeOut.accept(OutValIndex);
			}
		}
		return ret;
	}
}
