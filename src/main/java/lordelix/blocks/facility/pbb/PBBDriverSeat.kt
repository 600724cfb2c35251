/*
 * A rideable entity that its player rider steers, and with it a linked TilePBB. Each tick, strafe
 * input turns the yaw by at most 3 degrees, and forward input adds to a speed clamped to ±0.1.
 * Integer flags kept in field_70180_af adjust the motion, the tile's headAng and the rider.
 * dataFlagUpdateSync sets a flag locally and, on the client, forwards it to the server. Movement
 * runs through an overridden func_70091_d, which clips y, then x, then z against nearby collision
 * boxes and retries with a step-up when blocked.
 */
package lordelix.blocks.facility.pbb

import lordelix.ModLordeLix
import lordelix.modcore.PacketHandlerAPM
import lordelix.modcore.commonver.GuiID

import net.minecraft.client.Minecraft
import net.minecraft.crash.CrashReport
import net.minecraft.crash.CrashReportCategory
import net.minecraft.entity.Entity
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.AxisAlignedBB
import net.minecraft.util.MathHelper
import net.minecraft.util.ReportedException
import net.minecraft.util.Vec3
import net.minecraft.world.World

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * Only headAng goes through NBT. The other state is rebuilt at runtime from the constructors, the
 * rider and the flags.
 */
class PBBDriverSeat(world: World) : Entity(world) {

    /**
     * Signed speed along the yaw. It is multiplied by -sin and cos of the yaw to give the
     * horizontal motion, clamped to [-0.1, 0.1] while a player rides, and zeroed once its
     * magnitude is 0.005 or less.
     */
    private var speedMultiplier = 0.0
    /**
     * Set in func_130002_c and cleared on dismount, when the rider is gone, or in func_70106_y.
     * The Left/Right handling turns this player's yaw, not field_70153_n's.
     */
    private var riddenByPlayer: EntityPlayer? = null
    /**
     * Null when built with the one-argument constructor. On the server, the periodic check then
     * removes the seat.
     */
    var tilePBB: TilePBB? = null
    /**
     * Counts only on the server, because the isRemote test short-circuits before the increment.
     * The post-increment fires when the old value is 21, so the tile check runs every 22 ticks.
     */
    private var tileCheckCnt = 0
    /**
     * Degrees. The rider's yaw is set to it on mount and on camera reset, it turns the rider's
     * seat offset in func_70043_V, and it is saved to NBT.
     */
    var headAng = 90.0f
    /**
     * Edge detector for the camera key, so that holding it advances the camera mode only once.
     */
    var buttonPushing = false

    init {
        func_70105_a(1.0f, 4.0F)
        func_82142_c(true)
    }

    constructor(world: World, tilePBB: TilePBB) : this(world) {
        this.tilePBB = tilePBB
        func_82142_c(true)
    }

    /**
     * Registers every PBBDataFlag id as 0. All flags are ints, where 1 means active and 0 means
     * idle, and they must be registered before dataFlagUpdateSync or any tick reads them.
     */
    override fun func_70088_a() {
        this.field_70180_af.func_75682_a(PBBDataFlag.GuiOpen.getFlagID(), 0)
        this.field_70180_af.func_75682_a(PBBDataFlag.Brake.getFlagID(), 0)
        this.field_70180_af.func_75682_a(PBBDataFlag.Dismount.getFlagID(), 0)
        this.field_70180_af.func_75682_a(PBBDataFlag.CameraReset.getFlagID(), 0)
        this.field_70180_af.func_75682_a(PBBDataFlag.Left.getFlagID(), 0)
        this.field_70180_af.func_75682_a(PBBDataFlag.Right.getFlagID(), 0)
        this.field_70180_af.func_75682_a(PBBDataFlag.Up.getFlagID(), 0)
        this.field_70180_af.func_75682_a(PBBDataFlag.Down.getFlagID(), 0)
    }

    /**
     * The local value is always written first. The packet is sent only on the client and only when
     * field_70180_af.func_75684_a() is true, so a call on the server just sets the value.
     */
    fun dataFlagUpdateSync(flag: PBBDataFlag, data: Int) {
        this.field_70180_af.func_75692_b(flag.getFlagID(), data)
        if (this.field_70170_p.field_72995_K && this.field_70180_af.func_75684_a()) {
            PacketHandlerAPM.sendPacketServer(PBBDataFlagMessage(this, flag, data))
        }
    }

    /**
     * Clears the rider record and the Dismount flag before the base removal runs.
     */
    override fun func_70106_y() {
        if (this.riddenByPlayer != null) {
            this.riddenByPlayer = null
            dataFlagUpdateSync(PBBDataFlag.Dismount, 0)
        }
        super.func_70106_y()
    }

    override fun func_70071_h_() {
        // periodically remove the seat once its tile is gone
        if (!this.field_70170_p.field_72995_K && this.tileCheckCnt++ > 20) {
            // A null tile is treated the same as a tile whose func_145837_r() is true.
            if (this.tilePBB != null) {
                if (this.tilePBB!!.func_145837_r()) {
                    func_70106_y()
                }
            } else {
                func_70106_y()
            }
            this.tileCheckCnt = 0
        }
        val rider = this.field_70153_n
        if (rider is EntityPlayer) {
            val player = rider
            // Client only, and only while no screen is shown. The flag is cleared with
            // func_75692_b directly, not dataFlagUpdateSync, so no packet is sent.
            if (this.field_70170_p.field_72995_K && Minecraft.func_71410_x().field_71462_r == null && this.field_70180_af.func_75679_c(PBBDataFlag.GuiOpen.getFlagID()).toInt() == 1) {
                player.openGui(ModLordeLix.instance, GuiID.PBBDrive.getID(), this.field_70170_p, this.field_70165_t.toInt(), this.field_70163_u.toInt(), this.field_70161_v.toInt())
                this.field_70180_af.func_75692_b(PBBDataFlag.GuiOpen.getFlagID(), 0)
            }
            // Strafe input is negated and scaled by 1.125. For example, 0.98 gives -1.1025. The ±3
            // cap only applies to inputs above about 2.67 in magnitude.
            var stepYaw = (-player.field_70702_br * 1.125f).toDouble()
            val maxStepYaw = 3.0//角速度
            if (maxStepYaw < abs(stepYaw)) {
                stepYaw = if (0 < stepYaw) {
                    maxStepYaw
                } else {
                    -maxStepYaw
                }
            }
            // The wrapped yaw is mirrored into tilePBB.legAngDeg, so the tile's legs follow the
            // seat's heading.
            this.field_70177_z = MathHelper.func_76138_g(this.field_70177_z + stepYaw).toFloat()
            if (tilePBB != null) {
                tilePBB!!.legAngDeg = field_70177_z
            }
            // Input 0.98 adds 0.0098 per tick. Even with the 0.98 decay below, the speed reaches
            // the 0.1 cap in roughly a dozen ticks.
            this.speedMultiplier += player.field_70701_bs.toDouble() / 100//アクセル
            if (this.speedMultiplier > 0.1) {
                this.speedMultiplier = 0.1//アクセル最大
            } else if (this.speedMultiplier < -0.1) {
                this.speedMultiplier = -0.1//バック最大
            }
            // A nonzero value enables the step-up retry in func_70091_d.
            this.field_70138_W = 0.5f//ステップアシスト
        } else {
            // Without a rider, the halving and the 0.98 decay stop the seat fast. From 0.1 the
            // speed runs 0.049, 0.024, 0.0118, 0.00576, then drops below 0.005 and is zeroed on
            // the fifth tick.
            this.speedMultiplier *= 0.5
            this.field_70138_W = 0.0F
        }
        if (this.field_70180_af.func_75679_c(PBBDataFlag.Brake.getFlagID()).toInt() == 1) {
            // The brake takes 0.005 off the magnitude and keeps the sign. It may overshoot past
            // zero, but the check below zeroes anything up to 0.005.
            this.speedMultiplier = (abs(this.speedMultiplier) - 0.005) * if (this.speedMultiplier < 0) {
                -1
            } else 1//減速
        }
        // The dead zone also absorbs the brake's overshoot past zero.
        if (abs(this.speedMultiplier) <= 0.005) {
            this.speedMultiplier = 0.0
        }
        // A yaw of 0 moves the seat along +z only. A yaw of 90 moves it along -x at the full
        // speed.
        val rad = Math.toRadians(this.field_70177_z.toDouble())
        this.field_70159_w = -sin(rad) * this.speedMultiplier
        this.field_70179_y = cos(rad) * this.speedMultiplier
        // Vertical motion restarts at zero every tick, so the seat has no gravity. Holding both Up
        // and Down cancels out to 0.
        this.field_70181_x = 0.0//推力なし
        if (this.field_70180_af.func_75679_c(PBBDataFlag.Up.getFlagID()).toInt() == 1) {
            this.field_70181_x += 0.05f.toDouble()
        }
        if (this.field_70180_af.func_75679_c(PBBDataFlag.Down.getFlagID()).toInt() == 1) {
            this.field_70181_x -= 0.05f.toDouble()
        }
        func_70091_d(this.field_70159_w, this.field_70181_x, this.field_70179_y)
        if (this.tilePBB != null) {
            val tE = tilePBB
            // Any coordinate that the last func_70091_d call changed makes the server recompute
            // the tile's angles. The client only moves.
            if (this.field_70169_q != this.field_70165_t || this.field_70167_r != this.field_70163_u || this.field_70166_s != this.field_70161_v) {
                if (!this.field_70170_p.field_72995_K) {
                    tE!!.calcAndUpdatePBBAng()
                }
            }
            // With Left or Right active, the tile's headAng and the player's view turn by 1 degree
            // per tick in the same direction. Holding both cancels out.
            if (this.field_70180_af.func_75679_c(PBBDataFlag.Left.getFlagID()).toInt() == 1) {
                tE!!.headAng = tE.headAng-1.0f
                if (this.riddenByPlayer != null) {
                    this.riddenByPlayer!!.field_70177_z -= 1.0f
                }
            }
            if (this.field_70180_af.func_75679_c(PBBDataFlag.Right.getFlagID()).toInt() == 1) {
                tE!!.headAng = tE.headAng+1.0f
                if (this.riddenByPlayer != null) {
                    this.riddenByPlayer!!.field_70177_z += 1.0f
                }
            }
        }
        // Decay is applied after the motion is computed, so it shapes the next tick's speed.
        speedMultiplier *= 0.98//空気抵抗
        // The rider's yaw snaps to headAng and its pitch to the seat's pitch. The flag is cleared
        // via dataFlagUpdateSync, so from the client the clear also reaches the server.
        if (this.field_70180_af.func_75679_c(PBBDataFlag.CameraReset.getFlagID()).toInt() == 1) {
            if (this.field_70153_n != null) {
                this.field_70153_n.field_70177_z = this.headAng
                this.field_70153_n.field_70125_A = this.field_70125_A
            }
            dataFlagUpdateSync(PBBDataFlag.CameraReset, 0)
        }
        if (this.field_70170_p.field_72995_K) {
            val mc = Minecraft.func_71410_x()
            val kb = mc.field_71474_y.field_151457_aa//key_ChangeCameraMode
            // The camera mode cycles 0, 1, 2, 0 on each fresh press. buttonPushing stays true
            // while the key is held, so a held key does not keep stepping.
            if (kb.func_151468_f()) {
                if (!this.buttonPushing) {
                    mc.field_71474_y.field_74320_O++
                    if (mc.field_71474_y.field_74320_O > 2) mc.field_71474_y.field_74320_O = 0
                }
                this.buttonPushing = true
            } else {
                this.buttonPushing = false
            }
        }
        // Whether the rider left on its own or by Dismount, the Dismount flag is reset with
        // func_75692_b, so it does not fire again.
        if (this.field_70153_n == null) {
            if (this.riddenByPlayer != null) {
                this.riddenByPlayer = null
                this.field_70180_af.func_75692_b(PBBDataFlag.Dismount.getFlagID(), 0)
            }
        } else if (this.field_70180_af.func_75679_c(PBBDataFlag.Dismount.getFlagID()).toInt() == 1) {
            this.field_70153_n.func_70078_a(null)//dismount
            this.riddenByPlayer = null
            this.field_70180_af.func_75692_b(PBBDataFlag.Dismount.getFlagID(), 0)
        }
        // The base tick runs last, after this tick's own movement and flag handling.
        super.func_70071_h_()
    }

    /**
     * The offset (0.75, 0, 1.5) is turned by -headAng in radians through func_72442_b. A headAng
     * of 0 leaves it unchanged. The rider sits 1.75 above the seat plus its own func_70033_W().
     */
    override fun func_70043_V() {
        if (this.field_70153_n != null) {
            val seatOffsetX = 0.75
            val seatOffset = Vec3.func_72443_a(seatOffsetX, 0.0, 1.5)
            var seatAngDegHead = -this.headAng
            seatAngDegHead = Math.toRadians(seatAngDegHead.toDouble()).toFloat()
            seatOffset.func_72442_b(seatAngDegHead)
            val offsetx = seatOffset.field_72450_a
            val offsetz = seatOffset.field_72449_c
            this.field_70153_n.func_70107_b(this.field_70165_t + offsetx, this.field_70163_u + this.field_70153_n.func_70033_W() + 1.75, this.field_70161_v + offsetz)
        }
    }

    /**
     * The start values are kept in d3, d4 and d5. A changed axis value means that axis was
     * clipped, and the flags at the end compare against these copies.
     */
    override fun func_70091_d(x: Double, y: Double, z: Double) {//vanilla motion move
        var d0 = x
        var d1 = y
        var d2 = z
        this.field_70170_p.field_72984_F.func_76320_a("move")
        this.field_70139_V *= 0.4f
        val d3 = d0
        val d4 = d1
        val d5 = d2
        // The box before any movement is kept so the step-up retry can restart from the original
        // position.
        val axisalignedbb = this.field_70121_D.func_72329_c()//clone
        // The collision boxes are gathered once over the box expanded by the full motion, and each
        // axis is clipped against every one of them.
        var list = this.field_70170_p.func_147461_a(this.field_70121_D.func_72321_a(d0, d1, d2))//getcollisionboundingbox aabb add
        for (j in list.indices) {
            val `object` = list[j] as AxisAlignedBB
            d1 = `object`.func_72323_b(this.field_70121_D, d1)//y
        }
        this.field_70121_D.func_72317_d(0.0, d1, 0.0)//offset
        // When field_70135_K is false, clipping any axis cancels all three components of the move.
        if (!this.field_70135_K && d4 != d1) {
            d2 = 0.0
            d1 = 0.0
            d0 = 0.0
        }
        // Step-up is considered only if the seat was already on the ground or was stopped while
        // moving downward.
        val flag1 = this.field_70122_E || d4 != d1 && d4 < 0.0//onGround
        var l: Int
        l = 0
        while (l < list.size) {
            val `object` = list[l] as AxisAlignedBB
            d0 = `object`.func_72316_a(this.field_70121_D, d0)//x
            ++l
        }
        this.field_70121_D.func_72317_d(d0, 0.0, 0.0)//offset
        if (!this.field_70135_K && d3 != d0) {
            d2 = 0.0
            d1 = 0.0
            d0 = 0.0
        }
        l = 0
        while (l < list.size) {
            val `object` = list[l] as AxisAlignedBB
            d2 = `object`.func_72322_c(this.field_70121_D, d2)//z
            ++l
        }
        this.field_70121_D.func_72317_d(0.0, 0.0, d2)//offset
        if (!this.field_70135_K && d5 != d2) {
            d2 = 0.0
            d1 = 0.0
            d0 = 0.0
        }
        var d12: Double
        var d13: Double
        var d14: Double
        // With the seat grounded and its horizontal movement blocked, the move is retried from the
        // saved box: up by the step height, then x, then z, then back down. For example, with a
        // 0.5 slab in the way, the first try clips x to 0, while the stepped try clears it, so the
        // stepped result wins.
        if (this.field_70138_W > 0.0f && flag1 && (d3 != d0 || d5 != d2)) {
            d14 = d0
            d12 = d1
            d13 = d2
            d0 = d3
            d1 = this.field_70138_W.toDouble()
            d2 = d5
            val axisalignedbb1 = this.field_70121_D.func_72329_c()
            this.field_70121_D.func_72328_c(axisalignedbb)
            list = this.field_70170_p.func_147461_a(this.field_70121_D.func_72321_a(d3, d1, d5))
            for (k in list.indices) {
                val `object` = list[k] as AxisAlignedBB
                d1 = `object`.func_72323_b(this.field_70121_D, d1)
            }
            this.field_70121_D.func_72317_d(0.0, d1, 0.0)
            if (!this.field_70135_K && d4 != d1) {
                d2 = 0.0
                d1 = 0.0
                d0 = 0.0
            }
            for (k in list.indices) {
                val `object` = list[k] as AxisAlignedBB
                d0 = `object`.func_72316_a(this.field_70121_D, d0)//x
            }
            this.field_70121_D.func_72317_d(d0, 0.0, 0.0)//offset
            if (!this.field_70135_K && d3 != d0) {
                d2 = 0.0
                d1 = 0.0
                d0 = 0.0
            }
            for (k in list.indices) {
                val `object` = list[k] as AxisAlignedBB
                d2 = `object`.func_72322_c(this.field_70121_D, d2)
            }
            this.field_70121_D.func_72317_d(0.0, 0.0, d2)
            if (!this.field_70135_K && d5 != d2) {
                d2 = 0.0
                d1 = 0.0
                d0 = 0.0
            }
            if (!this.field_70135_K && d4 != d1) {
                d2 = 0.0
                d1 = 0.0
                d0 = 0.0
            } else {
                d1 = (-this.field_70138_W).toDouble()
                for (k in list.indices) {
                    val `object` = list[k] as AxisAlignedBB
                    d1 = `object`.func_72323_b(this.field_70121_D, d1)
                }
                this.field_70121_D.func_72317_d(0.0, d1, 0.0)
            }
            // The first attempt is kept, and its box restored, unless the stepped path covers
            // strictly more horizontal distance.
            if (d14 * d14 + d13 * d13 >= d0 * d0 + d2 * d2) {
                //if prev xz
                d0 = d14
                d1 = d12
                d2 = d13
                this.field_70121_D.func_72328_c(axisalignedbb1)
            }
        }
        this.field_70170_p.field_72984_F.func_76319_b()
        //Profiler
        this.field_70170_p.field_72984_F.func_76320_a("rest")
        // The position is rebuilt from the final box: x and z come from its centre, y from its
        // bottom.
        this.field_70165_t = (this.field_70121_D.field_72340_a + this.field_70121_D.field_72336_d) / 2.0
        this.field_70163_u = this.field_70121_D.field_72338_b + this.field_70129_M.toDouble() - this.field_70139_V.toDouble()
        this.field_70161_v = (this.field_70121_D.field_72339_c + this.field_70121_D.field_72334_f) / 2.0
        // Horizontal collision means x or z was clipped, and vertical collision means y was
        // clipped. Ground contact means y was clipped while moving down.
        this.field_70123_F = d3 != d0 || d5 != d2
        this.field_70124_G = d4 != d1
        this.field_70122_E = d4 != d1 && d4 < 0.0
        this.field_70132_H = this.field_70123_F || this.field_70124_G
        func_70064_a(d1, this.field_70122_E)//fall
        // Stored motion is zeroed along each clipped axis.
        if (d3 != d0) {
            this.field_70159_w = 0.0
        }
        if (d4 != d1) {
            this.field_70181_x = 0.0
        }
        if (d5 != d2) {
            this.field_70179_y = 0.0
        }
        // Any throwable from block collisions is wrapped in a crash report that describes this
        // entity, then rethrown as a ReportedException.
        try {
            func_145775_I()
            //doBlockCollisions
        } catch (throwable: Throwable) {
            val crashreport = CrashReport.func_85055_a(throwable, "Checking entity block collision")
            val crashreportcategory = crashreport.func_85058_a("Entity being checked for collision")
            func_85029_a(crashreportcategory)
            throw ReportedException(crashreport)
        }

        this.field_70170_p.field_72984_F.func_76319_b()
    }

    override fun func_70067_L(): Boolean {
        return true
    }

    override fun func_70111_Y(): Float {
        return 0.0F
    }

    /**
     * Mounting is allowed when the seat is empty, when its rider is not a player, or when the
     * rider is this same player. The GUI opens from the server side. The method returns true in
     * every case, even when the mount is refused.
     */
    override fun func_130002_c(player: EntityPlayer): Boolean {
        if (this.field_70153_n == null || this.field_70153_n !is EntityPlayer || this.field_70153_n == player) {
            player.func_70078_a(this)//mount
            if (!this.field_70170_p.field_72995_K//server
            ) {
                player.openGui(ModLordeLix.instance, GuiID.PBBDrive.getID(), this.field_70170_p, this.field_70165_t.toInt(), this.field_70163_u.toInt(), this.field_70161_v.toInt())
            }
            this.riddenByPlayer = player
            player.field_70177_z = this.headAng
        }
        return true
    }

    /**
     * headAng is the only value read back. The key must match the one written in func_70014_b.
     */
    override fun func_70037_a(nbtTagCompound: NBTTagCompound) {
        this.headAng = nbtTagCompound.func_74760_g("headAng")
    }

    override fun func_70014_b(nbtTagCompound: NBTTagCompound) {
        nbtTagCompound.func_74776_a("headAng", this.headAng)
    }
}
