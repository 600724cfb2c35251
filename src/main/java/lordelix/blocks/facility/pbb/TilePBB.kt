/*
 * Aims a block-anchored bridge at a separately spawned PBBDriverSeat entity and shares the
 * resulting geometry. On the first update it fixes the footer yaw from block metadata. Where
 * field_72995_K is false, it then spawns the seat at an offset set by metadata, derives footer
 * yaw, bridge pitch and length and leg length from the seat's position, and sends the angles out
 * whenever hasChange is set. Where field_72995_K is true, it relinks to the seat by its stored
 * entity ID instead. setAngPitchYaw applies a full set of values at once, and the NBT methods
 * persist the same fields plus seatEntityID.
 */
package lordelix.blocks.facility.pbb

import lordelix.modcore.PacketHandlerAPM
import lordelix.modcore.normal.TileNormal
import cpw.mods.fml.relauncher.Side
import cpw.mods.fml.relauncher.SideOnly
import net.minecraft.block.Block
import net.minecraft.block.BlockAir
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.AxisAlignedBB
import net.minecraft.util.MathHelper
import net.minecraft.util.Vec3
import net.minecraft.world.World

class TilePBB : TileNormal {
    private var posInitialized: Boolean = false
    var seat: PBBDriverSeat? = null
    /**
     * -1 means no seat is known; the ID is kept in NBT so the seat can be found again by ID.
     */
    var seatEntityID: Int = -1
    /**
     * This setter overwrites hasChange rather than adding to it, so after several assignments the
     * flag reflects only the last one made through these setters.
     */
    var legAngDeg: Float = 0f
        set(p) {
            hasChange = field != p
            field = p
        }
    var footerYawAng: Float = 0.0f
        private set
    var bridgePitch: Float = -3.0f
    var bridgeLong: Float = 25.0f
    var headAng = 90.0f
        set(p) {
            // Stores the value as returned by MathHelper.func_76142_g and copies it to the seat,
            // so the seat and the tile hold the same head angle.
            val newValue = MathHelper.func_76142_g(p)
            hasChange = field != newValue
            field = newValue
            seat?.headAng = newValue
        }
    var legLong = 0.25f
    var hasChange = false

    constructor() : super()

    constructor(meta: Int) : this() {
        // Raw value before the setter runs: meta 0 gives 90, meta 1 gives 0 and meta 3 gives -180.
        this.headAng = -(meta - 2) * 90.0f - 90
    }

    override fun func_145845_h() {
        // Runs once per tile instance because posInit sets the flag; the angle pass here does
        // nothing unless a seat already exists.
        if (!this.posInitialized) {
            this.posInit()
            if (!this.field_145850_b.field_72995_K)
                this.seatEntityID = if (this.seat != null) this.seat!!.func_145782_y() else -1
            this.calcAndUpdatePBBAng()
        }
        if (!this.field_145850_b.field_72995_K) {
            if (this.seat == null) {
                seat = PBBDriverSeat(this.field_145850_b, this)
                // The offsets turn a quarter step per metadata value: (-18,-19), (+19,-18),
                // (+18,+19) and (-19,+18) in X,Z from the block centre. Any other value leaves the
                // seat at its default position.
                when (this.func_145832_p()) {
                    0 -> this.seat!!.func_70107_b(
                            (this.field_145851_c.toDouble() + 0.5 - 18.0),
                            (this.field_145848_d.toDouble() - 0.25),
                            (this.field_145849_e.toDouble() + 0.5 - 19.0))
                    1 -> this.seat!!.func_70107_b(
                            (this.field_145851_c.toDouble() + 0.5 + 19.0),
                            (this.field_145848_d.toDouble() - 0.25),
                            (this.field_145849_e.toDouble() + 0.5 - 18.0))
                    2 -> this.seat!!.func_70107_b(
                            (this.field_145851_c.toDouble() + 0.5 + 18.0),
                            (this.field_145848_d.toDouble() - 0.25),
                            (this.field_145849_e.toDouble() + 0.5 + 19.0))
                    3 -> this.seat!!.func_70107_b(
                            (this.field_145851_c.toDouble() + 0.5 - 19.0),
                            (this.field_145848_d.toDouble() - 0.25),
                            (this.field_145849_e.toDouble() + 0.5 + 18.0))
                }
                this.seat!!.field_70177_z = this.headAng
                this.field_145850_b.func_72838_d(this.seat)
                // The ID is stored so the other side can find this seat through func_73045_a and
                // so that saved NBT can reconnect to it.
                this.seatEntityID = this.seat!!.func_145782_y()
                this.field_145850_b.func_147444_c(this.field_145851_c, this.field_145848_d, this.field_145849_e, this.field_145854_h)
                this.calcAndUpdatePBBAng()
            }
            // Sends at most once per update and then clears the flag.
            if (this.hasChange) {
                this.sendSyncMsg()
                this.hasChange = false
            }
        } else if (this.seat == null && this.seatEntityID >= 0 && this.field_145850_b != null) {
            val entity = this.field_145850_b.func_73045_a(this.seatEntityID)
            if (entity is PBBDriverSeat) {
                this.seat = entity
                entity.tilePBB = this
                this.calcAndUpdatePBBAng()
            }
        }
    }

    fun calcAndUpdatePBBAng() {
        if (this.seat != null) {
            // Same quarter-turn rule as the constructor, without the -90: meta 0 gives 180 and
            // meta 2 gives 0.
            val angDeg = -(this.func_145832_p() - 2) * 90.0

            // The footer pivot sits off the block centre; this offset is turned by angDeg,
            // converted to radians, through func_72442_b before use.
            val footerDiff = Vec3.func_72443_a(0.5, 0.0, 1.5)
            footerDiff.func_72442_b(Math.toRadians(angDeg).toFloat())

            val diffX = this.seat!!.field_70165_t - (this.field_145851_c + 0.5 + footerDiff.field_72450_a)
            val diffY = this.seat!!.field_70163_u.toDouble() - this.field_145848_d.toDouble()
            val diffZ = this.seat!!.field_70161_v - (this.field_145849_e + 0.5 + footerDiff.field_72449_c)

            // Worked example: a seat 10 along +Z from the pivot gives yaw 0; a seat 10 along +X
            // gives atan2(-10,0) = -90, which is negated to 90.
            val diffAngYaw = -Math.toDegrees(Math.atan2(-diffX, diffZ))
            val diffXZ = Math.hypot(diffX, diffZ)
            val diffAngPitch = Math.toDegrees(Math.atan2(diffY, diffXZ))

            this.footerYawAng = diffAngYaw.toFloat()
            this.bridgePitch = diffAngPitch.toFloat()
            // The length is the straight pivot-to-seat distance less 1.25. For example, diffY -3
            // with horizontal 4 gives distance 5, length 3.75 and pitch of about -36.9 degrees.
            this.bridgeLong = Math.hypot(diffY, diffXZ).toFloat() - 1.25f

            var nextY = MathHelper.func_76128_c(this.seat!!.field_70163_u)

            // walk down through air below the seat to find the ground
            var block: Block? = null
            while (true) {
                block = this.field_145850_b.func_147439_a(
                        MathHelper.func_76128_c(this.seat!!.field_70165_t),
                        nextY,
                        MathHelper.func_76128_c(this.seat!!.field_70161_v))
                // Stops at the first non-air block or once nextY has dropped below 0, so a column
                // that is all air ends with nextY at -1.
                if (block != null && block is BlockAir && nextY >= 0) {
                    --nextY
                } else {
                    break
                }
            }
            // Ground is nextY - 1 plus func_149669_A of the block found; if the loop stops at 64
            // and that call returns 1.0, ground is 64.
            val groundHeight = if (block != null) (nextY - 1 + block.func_149669_A()).toDouble() else nextY.toDouble()

            // The legs span 85% of the seat-to-ground drop: a seat at 70 over ground at 64 gives
            // 5.1.
            this.legLong = ((this.seat!!.field_70163_u - groundHeight) * 0.85).toFloat()

            // Set unconditionally, so the next update where field_72995_K is false sends the new
            // geometry.
            this.hasChange = true
        }
    }

    override fun func_145834_a(p_145834_1_: World) {
        this.field_145850_b = p_145834_1_
        // Keeps the seat in the same world object as the tile.
        this.seat?.func_70029_a(this.field_145850_b)
    }

    private fun posInit() {
        if (!this.posInitialized) {
            val meta = this.func_145831_w().func_72805_g(this.field_145851_c, this.field_145848_d, this.field_145849_e)
            // After the 45-degree addition, meta 2 gives 45, meta 0 gives 225 and meta 3 gives
            // -45.
            this.footerYawAng = (-(meta - 2) * 90).toFloat()
            this.footerYawAng += 45.0f
            this.posInitialized = true
        }
    }

    /**
     * The box reaches 100 each way horizontally and 10 vertically, which covers the seat spawned
     * about 18 to 19 blocks off on each horizontal axis.
     */
    @SideOnly(Side.CLIENT)
    override fun getRenderBoundingBox(): AxisAlignedBB {
        return AxisAlignedBB.func_72330_a(
                this.field_145851_c - 100.0, this.field_145848_d - 10.0, this.field_145849_e - 100.0,
                this.field_145851_c + 100.0, this.field_145848_d + 10.0, this.field_145849_e + 100.0)
    }

    /**
     * Sends only where field_72995_K is false, through PacketHandlerAPM.sendPacketAround with
     * range 500.0 around this tile.
     */
    private fun sendSyncMsg() {
        if (!this.field_145850_b.field_72995_K)
            PacketHandlerAPM.sendPacketAround(PBBAngShareMessage(this, this.footerYawAng, this.bridgePitch, this.bridgeLong, this.headAng, this.legAngDeg, this.legLong), this, 500.0)
    }

    /**
     * headAng goes through its setter, so the seat's head angle follows. hasChange ends up
     * reflecting only legAngDeg, the last tracked setter called here.
     */
    fun setAngPitchYaw(footerYaw: Float, bridgePitch: Float, bridgeLong: Float, headYaw: Float, legAng: Float, legLong: Float) {
        this.footerYawAng = footerYaw
        this.bridgePitch = bridgePitch
        this.bridgeLong = bridgeLong
        this.headAng = headYaw
        this.legAngDeg = legAng
        this.legLong = legLong
    }

    /**
     * Keys must match those written by func_145841_b; headAng passes through its setter, so an
     * already linked seat is updated on load.
     */
    override fun func_145839_a(p_145839_1_: NBTTagCompound) {
        super.func_145839_a(p_145839_1_)
        this.legAngDeg = p_145839_1_.func_74760_g("legAngDeg")
        this.footerYawAng = p_145839_1_.func_74760_g("footerYawAng")
        this.bridgePitch = p_145839_1_.func_74760_g("bridgePitch")
        this.bridgeLong = p_145839_1_.func_74760_g("bridgeLong")
        this.headAng = p_145839_1_.func_74760_g("headAng")
        this.seatEntityID = p_145839_1_.func_74762_e("seatEntityID")
        this.legLong = p_145839_1_.func_74760_g("legLong")
    }

    /**
     * Writes the six geometry floats plus the seat ID under the keys that func_145839_a reads
     * back.
     */
    override fun func_145841_b(p_145841_1_: NBTTagCompound) {
        super.func_145841_b(p_145841_1_)
        p_145841_1_.func_74776_a("legAngDeg", this.legAngDeg)
        p_145841_1_.func_74776_a("footerYawAng", this.footerYawAng)
        p_145841_1_.func_74776_a("bridgePitch", this.bridgePitch)
        p_145841_1_.func_74776_a("bridgeLong", this.bridgeLong)
        p_145841_1_.func_74776_a("headAng", this.headAng)
        p_145841_1_.func_74768_a("seatEntityID", this.seatEntityID)
        p_145841_1_.func_74776_a("legLong", this.legLong)
    }
}
