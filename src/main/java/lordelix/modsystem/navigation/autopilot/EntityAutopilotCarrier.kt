/*
 * Carries an aircraft as its rider and flies it along an autopilot path, holding a speed plus yaw
 * and pitch angles in radians that become motion each tick. On the server, apSetting chooses the
 * behaviour: LVLCHG steps toward altitudeActive, HDGSEL holds a heading, and APP and VORLOC steer
 * onto a course from NavFreqManager, falling back to ALTHOLD and HDGSEL when the signal is lost or
 * the aircraft is on the ground. The server writes speed, vector angles and rotation into five
 * data watcher slots, and clients reload them whenever the watcher reports changes. func_70043_V
 * copies the carrier's motion, position and rotation onto the rider.
 */
package lordelix.modsystem.navigation.autopilot

import lordelix.modsystem.navigation.ils.CommandILSManager
import lordelix.modsystem.navigation.ils.NavFreqManager
import lordelix.util.MathHelperAirPort
import lordelix.util.ParentEntityGetter

import cpw.mods.fml.relauncher.Side
import cpw.mods.fml.relauncher.SideOnly

import net.minecraft.entity.Entity
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.MathHelper
import net.minecraft.world.World

import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

//オートパイロットを構造する親乗り物
class EntityAutopilotCarrier : Entity {
    /**
     * Null only after the one-argument constructor; the server removes a carrier whose apSetting
     * is null once it has a rider. Most branches cast it to AutopilotSettingEntity.
     */
    var apSetting: IAutopilotSetting? = null
    /**
     * The carried aircraft; a client adopts the current rider into it. When the rider leaves, the
     * aircraft is placed back at the carrier and this is cleared.
     */
    var carringEntity: Entity? = null
    /**
     * Distance per tick along the flight vector; ias stores it times ten, floored, so 0.57 becomes
     * 5 and SPEED mode turns that back into 0.5.
     */
    var spd: Double = 0.0
    /**
     * Flight yaw in radians; motion x is -sin and motion z is cos of it, so 0 moves along +z.
     */
    var vecYawRad: Double = 0.0
    /**
     * Flight pitch in radians; vertical motion is sin(vecPitchRad) * spd, so a negative value
     * descends.
     */
    var vecPitchRad: Double = 0.0

    constructor(world: World) : super(world) {
        field_70129_M = 0.0f
        field_70130_N = 0.6f
        field_70131_O = 0.01f
        field_70139_V = 0.0f
        func_82142_c(true)
        field_70155_l = 0.0
    }
    /**
     * apSetting must be an AutopilotSettingEntity for setVelHorizontal and the APP, VORLOC and
     * LVLCHG branches, or their casts throw.
     */
    constructor(world: World, apSetting: IAutopilotSetting) : this(world) {
        this.apSetting = apSetting
    }

    @SideOnly(Side.CLIENT)
    override fun func_70053_R(): Float {
        return 0.0f
    }


    /**
     * Registers the five float slots under the companion ids, all starting at 0; every later read
     * and write on these ids depends on this.
     */
    override fun func_70088_a() {
        // Initialize the datawatcher!
        field_70180_af.func_75682_a(dwidSpd, 0.0f)
        field_70180_af.func_75682_a(dwidVecYaw, 0.0f)
        field_70180_af.func_75682_a(dwidVecPitch, 0.0f)
        field_70180_af.func_75682_a(dwidRotYaw, 0.0f)
        field_70180_af.func_75682_a(dwidRotPitch, 0.0f)
        this.func_82142_c(true)
    }

    /**
     * Seeds speed and yaw from the parent's motion, syncs throttle data, and publishes every slot
     * so clients start from the same state.
     */
    fun setVelHorizontal(parent: Entity) {
        val d = (parent.field_70159_w * parent.field_70159_w +
                parent.field_70181_x * parent.field_70181_x +
                parent.field_70179_y * parent.field_70179_y)

        spd = Math.sqrt(d)
        // Floors ten times the speed: a speed of 0.57 gives ias 5.
        apSetting!!.ias = MathHelper.func_76128_c(spd * 10)
        (apSetting as AutopilotSettingEntity).syncThrottleData()
        // Motion (x 1, z 0) gives -atan2(1, 0) = -π/2, yaw -90; the tick code maps that back to x
        // = 1, z = 0.
        vecYawRad = -Math.atan2(parent.field_70159_w, parent.field_70179_y)
        field_70177_z = Math.toDegrees(vecYawRad).toFloat()
        // Pitch is set level, while spd above still includes the vertical part of the motion.
        vecPitchRad = 0.0
        field_70125_A = Math.toDegrees(vecPitchRad).toFloat()

        field_70180_af.func_75692_b(dwidSpd, spd.toFloat())
        field_70180_af.func_75692_b(dwidVecYaw, vecYawRad.toFloat())
        field_70180_af.func_75692_b(dwidVecPitch, vecPitchRad.toFloat())
        field_70180_af.func_75692_b(dwidRotYaw, this.field_70177_z)
        field_70180_af.func_75692_b(dwidRotPitch, this.field_70125_A)
    }

    /**
     * Each tick runs in a fixed order: rider handling, reloading watched values, server mode
     * logic, converting angles to motion, server speed and altitude control, then func_70091_d
     * with the final motion.
     */
    override fun func_70071_h_() {
        super.func_70071_h_()

        // With no rider, the server removes the carrier if nothing was carried; if an aircraft was
        // carried, it has just left and is released.
        if (this.field_70153_n == null) {
            if (carringEntity == null) {
                if (!field_70170_p.field_72995_K) {
                    this.func_70106_y()
                    return
                }
            } else {
                // Puts the aircraft at the carrier's position, corrected by its field_70129_M and
                // raised 0.05, with the carrier's yaw and pitch.
                carringEntity!!.func_70012_b(this.field_70165_t,this.field_70163_u - carringEntity!!.field_70129_M + 0.05,this.field_70161_v,field_70177_z,field_70125_A)
                carringEntity!!.func_70043_V()
                carringEntity = null
                // Both command flags are cleared before checkAndManageAPEngage, and only the
                // server syncs the resulting engage state.
                apSetting?.cmdA = false
                apSetting?.cmdB = false
                apSetting?.checkAndManageAPEngage()
                if (!field_70170_p.field_72995_K)
                    (apSetting as AutopilotSettingEntity).syncEngageData()
                // The modes below fly the carried aircraft, which is gone; the riderless carrier
                // is removed next tick.
                return
            }
        } else if (field_70170_p.field_72995_K && carringEntity == null) {
            //クライアント側処理
            carringEntity = this.field_70153_n
        }

        // Reloads speed, angles and rotation from the slots whenever the watcher reports changes;
        // this is how clients receive server values.
        if (this.field_70180_af.func_75684_a()) {
            spd = field_70180_af.func_111145_d(dwidSpd).toDouble()
            vecYawRad = field_70180_af.func_111145_d(dwidVecYaw).toDouble()
            vecPitchRad = field_70180_af.func_111145_d(dwidVecPitch).toDouble()
            this.field_70177_z =
                    this.field_70180_af.func_111145_d(dwidRotYaw).toFloat()
            this.field_70125_A =
                    this.field_70180_af
                            .func_111145_d(dwidRotPitch).toFloat()

        }
        // Mode logic runs only on the server; results reach clients through the four slots written
        // at the end of this block.
        if (!field_70170_p.field_72995_K && apSetting != null) {
            when (apSetting!!.pitchMode) {
                EnumPitchMode.LVLCHG -> {
                    // Level vector; the climb or descent is added to vertical motion after motion
                    // is computed.
                    this.vecPitchRad = 0.0
                }
                EnumPitchMode.APP -> {

                    val aircraft = (apSetting as AutopilotSettingEntity).aircraft
                    val carrier = (apSetting as AutopilotSettingEntity).carrier
                    if (carrier != null)
                        // The carrier's field_70122_E is copied to the aircraft before the
                        // isOnGrownd check.
                        aircraft.field_70122_E = carrier.field_70122_E

                    assert(aircraft == carringEntity)

                    // On the ground the approach ends: pitch is levelled, modes become ALTHOLD and
                    // HDGSEL, both commands are cleared, and engage, pitch and roll data are all
                    // synced.
                    if (ParentEntityGetter.isOnGrownd(aircraft, true)) {
                        this.field_70125_A = 0.0f
                        this.vecPitchRad = 0.0
                        apSetting!!.pitchMode = EnumPitchMode.ALTHOLD
                        apSetting!!.rollMode = EnumRollMode.HDGSEL
                        apSetting!!.cmdA = false
                        apSetting!!.cmdB = false
                        apSetting!!.checkAndManageAPEngage()

                        (apSetting as AutopilotSettingEntity).syncEngageData()
                        (apSetting as AutopilotSettingEntity).syncPitchData()
                        (apSetting as AutopilotSettingEntity).syncRollData()
                    } else {



                        val freqActive = (apSetting as AutopilotSettingEntity).freqActive
                        // Null means no ILS data for the active frequency, which drops to ALTHOLD
                        // and HDGSEL.
                        val useDataSet = NavFreqManager.getActiveILS(aircraft, freqActive, apSetting as AutopilotSettingEntity)

                        if (useDataSet == null) {
                            apSetting!!.pitchMode = EnumPitchMode.ALTHOLD
                            (apSetting as AutopilotSettingEntity).syncPitchData()
                            apSetting!!.rollMode = EnumRollMode.HDGSEL
                            // Stores the current yaw as a heading, yaw plus 180: yaw -90.4 rounds
                            // to -90, giving heading 90, which HDGSEL turns back into yaw -90.
                            apSetting!!.headingActive = this.field_70177_z.roundToInt() + 180
                            apSetting!!.headingReady = apSetting!!.headingActive
                            (apSetting as AutopilotSettingEntity).syncRollData()
                        } else {
                            // Negated because a descent needs a negative vecPitchRad.
                            val ilsApDirectionSignedAngleDeg = -CommandILSManager.ilsApproachAngDeg
                            val headingILS = -MathHelper.func_76138_g(useDataSet.angDeg + 180)
                            // Within 0.0436 rad (about 2.5 degrees) of the course, yaw is
                            // corrected three times the offset: an offset of 0.02 rad adds about
                            // 3.4 degrees.
                            if (Math.abs(useDataSet.diffPosYaw) <= 0.0436) {
                                this.vecYawRad = Math.toRadians(headingILS) + useDataSet.diffPosYaw.toFloat() * 3
                                this.field_70177_z =
                                        headingILS.toFloat() + Math.toDegrees(useDataSet.diffPosYaw).toFloat() * 3
                            } else {
                                // Farther out, a 4× intercept is used unless the aircraft is
                                // already within 90° of the course and has yawed past the
                                // intercept on the same side. In that case the current yaw is kept
                                // until it converges. The yaw is taken within 180° of the
                                // course so the comparison holds across the ±180° seam.
                                val yaw = headingILS + MathHelper.func_76138_g(this.field_70177_z - headingILS)
                                if (!(Math.abs(useDataSet.diffYaw) < 90 &&
                                                ((useDataSet.diffPosYaw > 0 && yaw > headingILS + Math.toDegrees(useDataSet.diffPosYaw)) ||
                                                        (useDataSet.diffPosYaw < 0 && yaw < headingILS + Math.toDegrees(useDataSet.diffPosYaw))))) {
                                    this.vecYawRad = Math.toRadians(headingILS) + useDataSet.diffPosYaw.toFloat() * 4
                                    this.field_70177_z =
                                            headingILS.toFloat() + Math.toDegrees(useDataSet.diffPosYaw).toFloat() * 4
                                }
                            }

                            // The rotation pitch has the opposite sign to the vector and a
                            // 2-degree offset; with an approach angle of 3 and no offset, this is
                            // 1 degree while vecPitchRad is about -0.052 rad.
                            this.field_70125_A = CommandILSManager.ilsApproachAngDeg.toFloat() - 2 - Math.toDegrees(useDataSet.diffPosPitch).toFloat() * 3.0f
                            this.vecPitchRad = Math.toRadians(ilsApDirectionSignedAngleDeg) + useDataSet.diffPosPitch.toFloat() * 3

                        }
                    }
                }
                else -> {}
            }
            // Runs after the pitch block, so a fall back to HDGSEL there takes effect in this same
            // tick.
            when (apSetting!!.rollMode) {
                EnumRollMode.HDGSEL -> {
                    // Flies the selected heading; a heading is the yaw turned by 180, as the APP
                    // fallback above stores it.
                    this.field_70177_z = (apSetting!!.headingActive - 180).toFloat()
                    this.vecYawRad = Math.toRadians(this.field_70177_z.toDouble())
                }
                EnumRollMode.VORLOC -> {

                    val aircraft = (apSetting as AutopilotSettingEntity).aircraft
                    assert(aircraft == carringEntity)

                    val freqActive = (apSetting as AutopilotSettingEntity).freqActive
                    // When null, modes drop to ALTHOLD and HDGSEL as in APP, but headingActive is
                    // not changed here.
                    val useDataSet = NavFreqManager.getActiveNav(aircraft, freqActive, apSetting as AutopilotSettingEntity, true)

                    if (useDataSet == null) {
                        apSetting!!.pitchMode = EnumPitchMode.ALTHOLD
                        apSetting!!.rollMode = EnumRollMode.HDGSEL
                        (apSetting as AutopilotSettingEntity).syncPitchData()
                        (apSetting as AutopilotSettingEntity).syncRollData()
                    } else {
                        // Same course and intercept rule as APP, with three times the offset near
                        // the course and four times farther out.
                        val headingNav = -MathHelper.func_76138_g(useDataSet.angDeg + 180)
                        if (Math.abs(useDataSet.diffPosYaw) <= 0.0436) {
                            this.vecYawRad = Math.toRadians(headingNav) + useDataSet.diffPosYaw.toFloat() * 3
                            this.field_70177_z =
                                    headingNav.toFloat() + Math.toDegrees(useDataSet.diffPosYaw).toFloat() * 3
                        } else {
                            val yaw = headingNav + MathHelper.func_76138_g(this.field_70177_z - headingNav)
                            if (!(Math.abs(useDataSet.diffYaw) < 90 &&
                                            ((useDataSet.diffPosYaw > 0 && yaw > headingNav + Math.toDegrees(useDataSet.diffPosYaw)) ||
                                                    (useDataSet.diffPosYaw < 0 && yaw < headingNav + Math.toDegrees(useDataSet.diffPosYaw))))) {
                                this.vecYawRad = Math.toRadians(headingNav) + useDataSet.diffPosYaw.toFloat() * 4
                                this.field_70177_z =
                                        headingNav.toFloat() + Math.toDegrees(useDataSet.diffPosYaw).toFloat() * 4
                            }
                        }
                        // Rebuilds the radian yaw from the degree yaw, so it also covers the case
                        // where the intercept was skipped and the current yaw is kept.
                        this.vecYawRad = Math.toRadians(this.field_70177_z.toDouble())
                    }
                }
                else -> {}
            }


            // dwidSpd is not written here; speed changes only in the SPEED branch below, which
            // writes it itself.
            this.field_70180_af.func_75692_b(dwidVecYaw, this.vecYawRad.toFloat())
            this.field_70180_af.func_75692_b(dwidVecPitch, this.vecPitchRad.toFloat())
            this.field_70180_af.func_75692_b(dwidRotYaw, this.field_70177_z)
            this.field_70180_af.func_75692_b(dwidRotPitch, this.field_70125_A)
        }

        // vecはrad単位
        field_70181_x = sin(vecPitchRad) * spd
        // Splits spd by pitch, then by yaw: spd 1, pitch 0 and yaw -π/2 give motion (1, 0, 0).
        var horizontalSpeed = cos(vecPitchRad) * spd
        field_70159_w = -sin(vecYawRad) * horizontalSpeed
        field_70179_y = cos(vecYawRad) * horizontalSpeed

        if (!field_70170_p.field_72995_K) {
            if (apSetting == null) {
                this.func_70106_y()
                return
            }

            // In SPEED mode, an update sets speed from ias: ias 5 gives 0.5.
            if (apSetting!!.isUpdate()) {
                if ((apSetting!!.throttleMode == EnumEngageThrottleMode.SPEED)) {
                    spd = (apSetting!!.ias).toDouble() / 10
                    field_70180_af.func_75692_b(dwidSpd, spd.toFloat())
                }
            }

            // With vecPitchRad at 0, vertical motion becomes exactly ±1 per tick: at y 64.7 with
            // altitudeActive 70, floor 64 is below 70, so it climbs until floor(y) equals 70, then
            // switches to ALTHOLD.
            if ((apSetting!!.pitchMode == EnumPitchMode.LVLCHG)) {
                if (MathHelper.func_76128_c(this.field_70163_u) < apSetting!!.altitudeActive)
                    this.field_70181_x += 1.0
                else if (MathHelper.func_76128_c(this.field_70163_u) == apSetting!!.altitudeActive) {
                    this.vecPitchRad = 0.0
                    apSetting!!.pitchMode = EnumPitchMode.ALTHOLD
                    (apSetting as AutopilotSettingEntity).syncPitchData()
                    this.field_70181_x = 0.0
                } else
                    this.field_70181_x -= 1.0
            }
        }


        // Moves by the final motion, including the LVLCHG step added on the server.
        this.func_70091_d(this.field_70159_w, this.field_70181_x, this.field_70179_y)
    }

    /**
     * Also calls the rider's own func_70043_V, so anything riding the aircraft follows it; the
     * 0.05 lift matches the offset used on release.
     */
    override fun func_70043_V() {
        // Move the rider along with the carrier.
        if (this.field_70153_n != null) {
            field_70153_n.field_70159_w = field_70159_w
            field_70153_n.field_70181_x = field_70181_x
            field_70153_n.field_70179_y = field_70179_y

            field_70153_n.field_70165_t = field_70165_t
            field_70153_n.field_70163_u = field_70163_u + 0.05
            field_70153_n.field_70161_v = field_70161_v
            field_70153_n.field_70177_z = field_70177_z
            field_70153_n.field_70125_A = field_70125_A
            field_70153_n.func_70043_V()
        }

    }

    /**
     * Reads and writes nothing; speed and angles live only in fields and watcher slots.
     */
    override fun func_70037_a(nbt: NBTTagCompound) {

    }

    override fun func_70014_b(nbt: NBTTagCompound) {
    }

    /**
     * Takes whole-degree heading and pitch; the heading is turned by 180, as in HDGSEL, before
     * MathHelperAirPort.floor360. The new yaw is republished, and vecPitchRad is republished
     * unchanged.
     */
    fun setRotation(yaw: Int, pitch: Int) {

        this.func_70101_b(MathHelperAirPort.floor360(yaw - 180).toFloat(), pitch.toFloat())
        this.vecYawRad = Math.toRadians(this.field_70177_z.toDouble())
        this.field_70180_af.func_75692_b(dwidVecYaw, this.vecYawRad.toFloat())

        this.field_70180_af.func_75692_b(dwidRotYaw, this.field_70177_z)

        this.field_70180_af.func_75692_b(dwidVecPitch, this.vecPitchRad.toFloat())
    }

    /**
     * Slot ids used by the registration in func_70088_a and by every read and write; each must be
     * unique within this entity's watcher.
     */
    companion object {

        val dwidSpd = 10 // Used to hold the speed.
        val dwidVecYaw = 11
        val dwidVecPitch = 12
        val dwidRotYaw = 13
        val dwidRotPitch = 14
    }
}
