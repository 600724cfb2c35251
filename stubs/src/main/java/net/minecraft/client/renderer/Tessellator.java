// Stand-in for Minecraft 1.7.10's Tessellator: collects nothing and draws nothing (no GL context here).
package net.minecraft.client.renderer;

public class Tessellator {
    public static Tessellator field_78398_a = new Tessellator(); // instance

    /** startDrawing */
    public void func_78371_b(int glMode) {
    }

    /** setBrightness */
    public void func_78380_c(int brightness) {
    }

    /** setColorOpaque_F */
    public void func_78386_a(float r, float g, float b) {
    }

    /** draw */
    public int func_78381_a() {
        return 0;
    }
}
