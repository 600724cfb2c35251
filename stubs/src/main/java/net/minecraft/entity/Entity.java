// Stand-in for Minecraft 1.7.10's Entity: a thing with a position, a box, motion, a rider and numbered synced values.
// Entities are equal by id; a client copy of a server entity carries the same id.
package net.minecraft.entity;

import net.minecraft.crash.CrashReportCategory;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

import java.util.List;

public abstract class Entity {
    private static int nextEntityID;

    private int field_145783_c = nextEntityID++; // entityId
    public double field_70165_t, field_70163_u, field_70161_v; // posX, posY, posZ
    public double field_70169_q, field_70167_r, field_70166_s; // prevPosX, prevPosY, prevPosZ
    public double field_70159_w, field_70181_x, field_70179_y; // motionX, motionY, motionZ
    public float field_70177_z; // rotationYaw
    public float field_70125_A; // rotationPitch
    public float field_70126_B; // prevRotationYaw
    public World field_70170_p; // worldObj
    public Entity field_70153_n; // riddenByEntity
    public Entity field_70154_o; // ridingEntity
    public final AxisAlignedBB field_70121_D = AxisAlignedBB.func_72330_a(0, 0, 0, 0, 0, 0); // boundingBox
    public boolean field_70122_E; // onGround
    public boolean field_70123_F; // isCollidedHorizontally
    public boolean field_70124_G; // isCollidedVertically
    public boolean field_70132_H; // isCollided
    public boolean field_70135_K = true;
    public boolean field_70128_L; // isDead
    public float field_70129_M; // yOffset
    public float field_70139_V; // ySize
    public float field_70130_N = 0.6F; // width
    public float field_70131_O = 1.8F; // height
    public float field_70138_W; // stepHeight
    public float field_70143_R; // fallDistance
    public double field_70155_l = 1.0D; // renderDistanceWeight
    public int field_70176_ah; // chunkCoordX
    public int field_70164_aj; // chunkCoordZ
    public boolean field_70133_I; // velocityChanged
    protected DataWatcher field_70180_af; // dataWatcher

    public Entity(World world) {
        field_70170_p = world;
        field_70180_af = new DataWatcher();
        // Only value 0 is added here. Minecraft also adds value 1, the air supply, so reading
        // value 1 fails in this stub.
        field_70180_af.func_75682_a(0, (byte) 0);
        func_70107_b(0, 0, 0);
        func_70088_a();
    }

    /** entityInit */
    protected abstract void func_70088_a();

    /** readEntityFromNBT */
    protected abstract void func_70037_a(NBTTagCompound tag);

    /** writeEntityToNBT */
    protected abstract void func_70014_b(NBTTagCompound tag);

    /** getEntityId */
    public int func_145782_y() {
        return field_145783_c;
    }

    /** setEntityId */
    public void func_145769_d(int id) {
        field_145783_c = id;
    }

    /** getDataWatcher */
    public DataWatcher func_70096_w() {
        return field_70180_af;
    }

    /** setWorld */
    public void func_70029_a(World world) {
        field_70170_p = world;
    }

    /** onUpdate: once a tick */
    public void func_70071_h_() {
        // Only the previous position and yaw are kept here. Minecraft's update also tracks the
        // previous pitch, fire, water and falling into the void.
        field_70169_q = field_70165_t;
        field_70167_r = field_70163_u;
        field_70166_s = field_70161_v;
        field_70126_B = field_70177_z;
    }

    /** setPosition: the box follows, centred on x and z */
    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        double w = field_70130_N / 2.0F;
        double minY = y - field_70129_M + field_70139_V;
        field_70121_D.func_72328_c(AxisAlignedBB.func_72330_a(x - w, minY, z - w, x + w, minY + field_70131_O, z + w));
    }

    /** setLocationAndAngles */
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        field_70169_q = x;
        field_70167_r = y + field_70129_M;
        field_70166_s = z;
        field_70177_z = yaw;
        field_70125_A = pitch;
        func_70107_b(x, y + field_70129_M, z);
    }

    /** setRotation */
    protected void func_70101_b(float yaw, float pitch) {
        field_70177_z = yaw % 360.0F;
        field_70125_A = pitch % 360.0F;
    }

    /** setAngles: the mouse turns the view, pitch kept within ±90 */
    public void func_70082_c(float yaw, float pitch) {
        field_70177_z += yaw * 0.15F;
        field_70125_A = Math.max(-90.0F, Math.min(90.0F, field_70125_A - pitch * 0.15F));
    }

    /** setSize */
    protected void func_70105_a(float width, float height) {
        field_70130_N = width;
        field_70131_O = height;
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
    }

    /** getYOffset: how far above what it rides the entity sits */
    public double func_70033_W() {
        return field_70129_M;
    }

    /** getMountedYOffset */
    public double func_70042_X() {
        return field_70131_O * 0.75D;
    }

    /** getDistanceSq */
    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** moveEntity: moves by the offset as far as the blocks let it, y first, then x, then z */
    public void func_70091_d(double dx, double dy, double dz) {
        // stepHeight is never used here, so nothing steps up onto a block. Minecraft's move also
        // handles noClip, webs and sneaking at edges.
        double dx0 = dx, dy0 = dy, dz0 = dz;
        List<?> boxes = field_70170_p.func_147461_a(field_70121_D.func_72321_a(dx, dy, dz));
        for (Object b : boxes) dy = ((AxisAlignedBB) b).func_72323_b(field_70121_D, dy);
        field_70121_D.func_72317_d(0, dy, 0);
        for (Object b : boxes) dx = ((AxisAlignedBB) b).func_72316_a(field_70121_D, dx);
        field_70121_D.func_72317_d(dx, 0, 0);
        for (Object b : boxes) dz = ((AxisAlignedBB) b).func_72322_c(field_70121_D, dz);
        field_70121_D.func_72317_d(0, 0, dz);
        field_70165_t = (field_70121_D.field_72340_a + field_70121_D.field_72336_d) / 2.0D;
        field_70163_u = field_70121_D.field_72338_b + field_70129_M - field_70139_V;
        field_70161_v = (field_70121_D.field_72339_c + field_70121_D.field_72334_f) / 2.0D;
        field_70123_F = dx0 != dx || dz0 != dz;
        field_70124_G = dy0 != dy;
        field_70122_E = dy0 != dy && dy0 < 0.0D;
        field_70132_H = field_70123_F || field_70124_G;
        func_70064_a(dy, field_70122_E);
        if (dx0 != dx) field_70159_w = 0;
        if (dy0 != dy) field_70181_x = 0;
        if (dz0 != dz) field_70179_y = 0;
    }

    /** updateFallState */
    protected void func_70064_a(double distance, boolean onGround) {
        // Landing only resets the distance here. Minecraft first calls fall with it, which can
        // cause damage.
        if (onGround) field_70143_R = 0;
        else if (distance < 0) field_70143_R -= distance;
    }

    /** doBlockCollisions: no block here reacts to an entity inside it */
    protected void func_145775_I() {
    }

    /** addEntityCrashInfo */
    public void func_85029_a(CrashReportCategory category) {
        category.func_71507_a("Entity Type", getClass().getName());
        category.func_71507_a("Entity ID", field_145783_c);
        category.func_71507_a("Entity's Exact location", field_70165_t + ", " + field_70163_u + ", " + field_70161_v);
    }

    /** canBeCollidedWith */
    public boolean func_70067_L() {
        return false;
    }

    /** getCollisionBorderSize */
    public float func_70111_Y() {
        return 0.1F;
    }

    /** isEntityInvulnerable */
    public boolean func_85032_ar() {
        return false;
    }

    /** setBeenAttacked */
    protected void func_70018_K() {
        field_70133_I = true;
    }

    /** attackEntityFrom */
    public boolean func_70097_a(DamageSource source, float amount) {
        if (!func_85032_ar()) func_70018_K();
        return false;
    }

    /** interactFirst: a player right-clicks the entity */
    public boolean func_130002_c(EntityPlayer player) {
        return false;
    }

    /** getShadowSize */
    public float func_70053_R() {
        return field_70131_O / 2.0F;
    }

    /** setDead */
    public void func_70106_y() {
        field_70128_L = true;
    }

    /** setInvisible: bit 5 of the flags at value 0 */
    public void func_82142_c(boolean invisible) {
        byte flags = field_70180_af.func_75683_a(0);
        field_70180_af.func_75692_b(0, (byte) (invisible ? flags | 32 : flags & ~32));
    }

    /** isInvisible */
    public boolean func_82150_aj() {
        return (field_70180_af.func_75683_a(0) & 32) != 0;
    }

    /** updateRiderPosition */
    public void func_70043_V() {
        if (field_70153_n != null) {
            field_70153_n.func_70107_b(field_70165_t, field_70163_u + func_70042_X() + field_70153_n.func_70033_W(), field_70161_v);
        }
    }

    /** mountEntity: null gets off what the entity rides and stands it on top */
    public void func_70078_a(Entity entity) {
        if (entity == null) {
            if (field_70154_o != null) {
                Entity vehicle = field_70154_o;
                field_70154_o = null;
                vehicle.field_70153_n = null;
                func_70012_b(vehicle.field_70165_t, vehicle.field_70121_D.field_72338_b + vehicle.field_70131_O, vehicle.field_70161_v, field_70177_z, field_70125_A);
            }
            return;
        }
        if (field_70154_o != null) field_70154_o.field_70153_n = null;
        if (entity.field_70153_n != null) entity.field_70153_n.field_70154_o = null;
        field_70154_o = entity;
        entity.field_70153_n = this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Entity && ((Entity) o).field_145783_c == field_145783_c;
    }

    @Override
    public int hashCode() {
        return field_145783_c;
    }
}
