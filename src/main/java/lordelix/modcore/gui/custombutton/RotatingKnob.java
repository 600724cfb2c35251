/*
 * Draws a knob with two independently rotating rings and reports wheel and click input on it as
 * signed steps through one callback. A hit inside the inner disc, kd of the radius, turns inAngle
 * and sends ±1. A hit on the outer ring turns outAngle and sends ±20, giving fine and coarse steps
 * from one control. The angles only drive the drawing; the callback's owner holds the value
 * itself.
 */
package lordelix.modcore.gui.custombutton;

import lordelix.util.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * 回転ノブのGUIボタン
 */
public class RotatingKnob extends GuiButton implements IdoWheel{
	public static int OutSize=189,InSize=111;
	/**
	 * kd = 111/189 ≈ 0.587 is both the inner disc's share of the hit radius and the scale at which
	 * the inner texture is drawn.
	 */
	public static double offset=127.5, kd = (double)InSize/OutSize;
	protected static final ResourceLocation buttonTexturesIn=new ResourceLocation("lordelix","textures/gui/KnobIn.png");
	protected static final ResourceLocation buttonTexturesOut=new ResourceLocation("lordelix","textures/gui/KnobOut.png");

	private final int size;
	private final double scale, scale1;
	private int outAngle = 0;
	private int inAngle = 0;
	private final Consumer onValueChange;
	/**
	 *
	 * @param id
	 * @param x
	 * @param y
	 * @param size
	 * @param onValueChange
	 */
	public RotatingKnob(int id, int x, int y
			, int size
			, Consumer onValueChange) {
		super(id, x, y, size, size, "");
		this.size = size;
		// scale maps the 255-unit texture onto size pixels, e.g. size 51 gives 0.2; scale1 is its
		// inverse.
		scale = size / 255.0;
		scale1 = 1.0/scale;
		this.onValueChange = onValueChange;
	}

	@Override
	/**
	 * ボタンの描写
	 */
	public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
		GL11.glPushMatrix();

		mc.func_110434_K().func_110577_a(buttonTexturesOut);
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
		mc.func_110434_K().func_110577_a(buttonTexturesOut);
		//draw outer
        GL11.glRotated(outAngle, 0, 0, 1.0);
        // Shifting by half the texture centres it on the pivot, and the next two steps undo the
        // shift and the outer rotation in reverse order.
        GL11.glTranslated(-offset, -offset, 0);
        this.func_73729_b(0, 0, 0, 0, 255, 255);
        GL11.glTranslated(offset, offset, 0);
        GL11.glRotated(-outAngle, 0, 0, 1.0);

        //draw inner
        mc.func_110434_K().func_110577_a(buttonTexturesIn);
        GL11.glRotated(inAngle, 0, 0, 1.0);
        // The inner texture is shrunk by kd around the pivot and restored with 1/kd before its
        // rotation is undone, so the matrix returns to the centred frame.
        GL11.glScaled(kd, kd, kd);
        GL11.glTranslated(-offset, -offset, 0);
        this.func_73729_b(0, 0, 0, 0, 255, 255);
        GL11.glTranslated(offset, offset, 0);
        GL11.glScaled(1.0/kd, 1.0/kd, 1.0/kd);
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
		if (this.field_146124_l) {
			double dx = field_146128_h-mouseX, dy = field_146129_i-mouseY;
			double dxy2 = dx*dx+dy*dy;
			// Squared hit radius of half the size: size 100 gives 2500, and inrange is then about
			// 862, an inner radius near 29.4.
			double outrange = 0.5*0.5*size*size;
			if (dxy2 < outrange && dWheel!=0) {
				// Any non-zero delta counts as exactly one step, so a large scroll delta does not
				// enlarge the change.
				if(dWheel<0) {
					dWheel=-1;
				} else {
					dWheel=1;

				}
				double inrange = outrange*kd*kd;
				int ret;
				if (dxy2 < inrange) {
					ret = dWheel;
					inAngle += dWheel*18;
					inAngle %= 360;
				} else {
					// Outer steps send ±20 and turn the ring 18 degrees, the same visual step as
					// the inner ring.
					ret = dWheel*20;
					outAngle += dWheel*18;
					outAngle %= 360;
				}
				onValueChange.accept(ret);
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
		// The click counts only when the button's flags allow it and the mouse lies inside the
		// circle of half the size.
		boolean ret = this.field_146124_l && this.field_146125_m && dxy2 < outrange;
		if(ret) {
			double inrange = outrange*kd*kd;

			int dWheel;
			// Left half of the knob gives -1, right half 1.
			if (0.0 < dx) {
				dWheel = -1;
			} else {
				dWheel = 1;
			}

			if (dxy2 < inrange) {
				// IN CLICK
				onValueChange.accept(dWheel);
				// Clicks turn the inner ring 15 degrees per step, against 18 for the wheel, and
				// the callback fires before the angle changes.
				inAngle += dWheel*15;
				inAngle %= 360;
			} else {
				// OUT CLICK
				onValueChange.accept(dWheel*20);
				outAngle += dWheel*18;
				outAngle %= 360;
			}
		}
		return ret;
	}
}
