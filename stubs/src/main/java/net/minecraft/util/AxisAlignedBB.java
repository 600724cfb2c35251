// Stand-in for Minecraft 1.7.10's AxisAlignedBB: a box, offset in place, with the sweep tests used for movement.
package net.minecraft.util;

public class AxisAlignedBB {
    public double field_72340_a; // minX
    public double field_72338_b; // minY
    public double field_72339_c; // minZ
    public double field_72336_d; // maxX
    public double field_72337_e; // maxY
    public double field_72334_f; // maxZ

    private AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        field_72340_a = x1; field_72338_b = y1; field_72339_c = z1;
        field_72336_d = x2; field_72337_e = y2; field_72334_f = z2;
    }

    /** getBoundingBox */
    public static AxisAlignedBB func_72330_a(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new AxisAlignedBB(x1, y1, z1, x2, y2, z2);
    }

    private AxisAlignedBB setBounds(double x1, double y1, double z1, double x2, double y2, double z2) {
        field_72340_a = x1; field_72338_b = y1; field_72339_c = z1;
        field_72336_d = x2; field_72337_e = y2; field_72334_f = z2;
        return this;
    }

    /** copy */
    public AxisAlignedBB func_72329_c() {
        return new AxisAlignedBB(field_72340_a, field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f);
    }

    /** addCoord: a new box stretched by the move */
    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        AxisAlignedBB b = func_72329_c();
        if (x < 0) b.field_72340_a += x; else b.field_72336_d += x;
        if (y < 0) b.field_72338_b += y; else b.field_72337_e += y;
        if (z < 0) b.field_72339_c += z; else b.field_72334_f += z;
        return b;
    }

    /** offset, in place */
    public AxisAlignedBB func_72317_d(double x, double y, double z) {
        field_72340_a += x; field_72338_b += y; field_72339_c += z;
        field_72336_d += x; field_72337_e += y; field_72334_f += z;
        return this;
    }

    /** setBB */
    public void func_72328_c(AxisAlignedBB o) {
        setBounds(o.field_72340_a, o.field_72338_b, o.field_72339_c, o.field_72336_d, o.field_72337_e, o.field_72334_f);
    }

    /** intersectsWith */
    public boolean func_72326_a(AxisAlignedBB o) {
        return o.field_72336_d > field_72340_a && o.field_72340_a < field_72336_d
                && o.field_72337_e > field_72338_b && o.field_72338_b < field_72337_e
                && o.field_72334_f > field_72339_c && o.field_72339_c < field_72334_f;
    }

    /** calculateXOffset: how far the other box may move along x before it hits this one */
    public double func_72316_a(AxisAlignedBB o, double d) {
        if (o.field_72337_e <= field_72338_b || o.field_72338_b >= field_72337_e) return d;
        if (o.field_72334_f <= field_72339_c || o.field_72339_c >= field_72334_f) return d;
        if (d > 0 && o.field_72336_d <= field_72340_a) d = Math.min(d, field_72340_a - o.field_72336_d);
        if (d < 0 && o.field_72340_a >= field_72336_d) d = Math.max(d, field_72336_d - o.field_72340_a);
        return d;
    }

    /** calculateYOffset */
    public double func_72323_b(AxisAlignedBB o, double d) {
        if (o.field_72336_d <= field_72340_a || o.field_72340_a >= field_72336_d) return d;
        if (o.field_72334_f <= field_72339_c || o.field_72339_c >= field_72334_f) return d;
        if (d > 0 && o.field_72337_e <= field_72338_b) d = Math.min(d, field_72338_b - o.field_72337_e);
        if (d < 0 && o.field_72338_b >= field_72337_e) d = Math.max(d, field_72337_e - o.field_72338_b);
        return d;
    }

    /** calculateZOffset */
    public double func_72322_c(AxisAlignedBB o, double d) {
        if (o.field_72336_d <= field_72340_a || o.field_72340_a >= field_72336_d) return d;
        if (o.field_72337_e <= field_72338_b || o.field_72338_b >= field_72337_e) return d;
        if (d > 0 && o.field_72334_f <= field_72339_c) d = Math.min(d, field_72339_c - o.field_72334_f);
        if (d < 0 && o.field_72339_c >= field_72334_f) d = Math.max(d, field_72334_f - o.field_72339_c);
        return d;
    }
}
