// Stand-in for Minecraft 1.7.10's Profiler: section names only, nothing is timed.
package net.minecraft.profiler;

public class Profiler {
    /** startSection */
    public void func_76320_a(String name) {
    }

    /** endSection */
    public void func_76319_b() {
    }
}
