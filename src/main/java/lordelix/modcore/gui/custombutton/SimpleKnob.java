package lordelix.modcore.gui.custombutton;

import lordelix.util.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * A knob of one ring, drawn from one 255-pixel texture turned to the knob angle. The wheel or a
 * click reports a value, and the knob turns by that value in degrees.
 */
public abstract class SimpleKnob extends GuiButton implements IdoWheel {
	/**
	 * Half the 255-pixel texture, so translating by it puts the texture centre on the rotation point.
	 */
	public static double offset = 127.5;

	private final int size;
	private final double scale, scale1;
	private double knobAngle = 0;
	private final Consumer onValueChange;

	/**
	 * (x, y) is the knob centre and size its diameter. The texture is only asked for when drawing,
	 * so a subclass may set it up after this constructor.
	 */
	public SimpleKnob(int id, int x, int y, int size, Consumer onValueChange) {
		super(id, x, y, size, size, "");
		this.size = size;
		// The texture is drawn at 255 units, so scale maps it to size pixels; size 51 gives 0.2.
		scale = size / 255.0;
		// The inverse of scale, applied just before the pop.
		scale1 = 1.0 / scale;
		this.onValueChange = onValueChange;
	}

	protected abstract ResourceLocation getButtonTextures();

	/**
	 * Turns a count of wheel notches into the value reported; here one notch is one.
	 */
	protected int executeDWheel(int dWheel) {
		return dWheel;
	}

	/**
	 * Turns the knob to the angle in degrees, for example to show a value set elsewhere.
	 */
	public void setKnobAngle(double knobAngle) {
		this.knobAngle = knobAngle;
	}

	@Override
	public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
		GL11.glPushMatrix();

		mc.func_110434_K().func_110577_a(getButtonTextures());
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		// The hover area is a circle of radius size/2 around the centre, not GuiButton's
		// rectangle.
		double dx = field_146128_h - mouseX, dy = field_146129_i - mouseY;
		field_146123_n = dx * dx + dy * dy < 0.5 * 0.5 * size * size;
		GL11.glEnable(GL11.GL_BLEND);
		OpenGlHelper.func_148821_a(770, 771, 1, 0);
		GL11.glBlendFunc(770, 771);
		// field_146128_h/field_146129_i are the knob centre, here and in the hit tests.
		GL11.glTranslated(field_146128_h, field_146129_i, 0);
		GL11.glScaled(scale, scale, scale);
		GL11.glRotated(knobAngle, 0, 0, 1.0);
		GL11.glTranslated(-offset, -offset, 0);
		this.func_73729_b(0, 0, 0, 0, 255, 255);
		// The rotation is undone before func_146119_b, so that call draws in the scaled but
		// unturned frame.
		GL11.glTranslated(offset, offset, 0);
		GL11.glRotated(-knobAngle, 0, 0, 1.0);

		this.func_146119_b(mc, mouseX, mouseY);
		GL11.glScaled(scale1, scale1, scale1);
		GL11.glPopMatrix();
	}

	@Override
	public void doWheel(int mouseX, int mouseY, int dWheel) {
		// The wheel is ignored while field_146124_l is false.
		if (field_146124_l) {
			double dx = field_146128_h - mouseX, dy = field_146129_i - mouseY;
			// Squared radius of the knob, (size/2)^2, so no square root is needed.
			double range = 0.5 * 0.5 * size * size;
			if (dWheel != 0 && dx * dx + dy * dy < range) {
				// Wheel deltas come in steps of 120, one per notch.
				int value = executeDWheel(dWheel / 120);
				knobAngle += value;
				onValueChange.accept(value);
			}
		}
	}

	/**
	 * A click left of centre reports -1, right of centre 1.
	 */
	@Override
	public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
		double dx = field_146128_h - mouseX, dy = field_146129_i - mouseY;
		// Only a click inside the circle counts, and only when both flags are set.
		boolean ret = this.field_146124_l && this.field_146125_m && dx * dx + dy * dy < 0.5 * 0.5 * size * size;
		if (ret) {
			// dx > 0 means the mouse is left of centre. A click exactly on the vertical centre
			// line counts as right.
			int value = 0.0 < dx ? -1 : 1;
			knobAngle += value;
			onValueChange.accept(value);
		}
		return ret;
	}
}
