// Stand-in for Minecraft 1.7.10's Vec3: a mutable 3D vector.
package net.minecraft.util;

public class Vec3 {
    public double field_72450_a; // xCoord
    public double field_72448_b; // yCoord
    public double field_72449_c; // zCoord

    private Vec3(double x, double y, double z) {
        field_72450_a = x;
        field_72448_b = y;
        field_72449_c = z;
    }

    /** createVectorHelper */
    public static Vec3 func_72443_a(double x, double y, double z) {
        return new Vec3(x, y, z);
    }

    /** addVector: a new vector */
    public Vec3 func_72441_c(double x, double y, double z) {
        return new Vec3(field_72450_a + x, field_72448_b + y, field_72449_c + z);
    }

    /** rotateAroundY, in place */
    public void func_72442_b(float angleRad) {
        // Exact trigonometry; Minecraft uses MathHelper's lookup-table sine and cosine.
        double c = Math.cos(angleRad), s = Math.sin(angleRad);
        double x = field_72450_a * c + field_72449_c * s;
        double z = field_72449_c * c - field_72450_a * s;
        field_72450_a = x;
        field_72449_c = z;
    }
}
