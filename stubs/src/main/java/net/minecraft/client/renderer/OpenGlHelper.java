// Stand-in for Minecraft 1.7.10's OpenGlHelper: GL state helpers; nothing is drawn here.
package net.minecraft.client.renderer;

public class OpenGlHelper {
    /** glBlendFunc */
    public static void func_148821_a(int srcRGB, int dstRGB, int srcAlpha, int dstAlpha) {
    }
}
