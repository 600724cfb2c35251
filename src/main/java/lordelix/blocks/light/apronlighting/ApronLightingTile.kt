/*
 * Sweeps a fan of rays out from a point 16 blocks above this tile and fills the air cells each ray
 * crosses with light-air blocks that point back to this tile. startSetLightBlocks builds the yaw
 * and pitch tables and sets the phase counters. Each update then casts the next two rays through
 * setLightBlocks, until every table entry is used. Placed cells are kept in lightBlocks, which is
 * saved to NBT and handed to AirportEventManager by breakLights.
 */
package lordelix.blocks.light.apronlighting

import lordelix.blocks.light.apronlighting.lightair.TileLightAir
import lordelix.modcore.AirportEventManager
import lordelix.modcore.InstanceList
import lordelix.modcore.normal.TileAngleLightNormal
import lordelix.util.Vec3I

import java.util.LinkedHashSet
import java.util.LinkedList

import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.properties.Delegates

import net.minecraft.block.material.Material
import net.minecraft.init.Blocks
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.MathHelper

class ApronLightingTile : TileAngleLightNormal() {

    /**
     * Insertion-ordered record of the cells this tile filled; it is cleared when a new sweep
     * starts, and cells read from NBT are added to it.
     */
    var lightBlocks = LinkedHashSet<Vec3I>()

    private var yawArray0: Array<Double> by Delegates.notNull()
    private var yawArray1: Array<Double> by Delegates.notNull()
    private var yawArrays: Array<Array<Double>> by Delegates.notNull()
    private var pitchArray: Array<Double> by Delegates.notNull()

    // 0 = lowAngle, 1 = mediumAngle, 2 = HighAngle
    var phasePitch = -1
    /**
     * Both counters at -1 mean no sweep is running; phaseYaw indexes yawArrays[phasePitch].
     */
    var phaseYaw = -1

    override fun func_145845_h() {

        // Stays idle until startSetLightBlocks sets phasePitch to 0, which also keeps the not-null
        // delegated arrays from being read before they are assigned.
        if (phasePitch < 0) return

        for (ii in 0..1) {

            // two rays are cast per tick
            setLightBlocks(phasePitch, phaseYaw)

            // Advances row by row: after the last yaw of a pitch row it moves to yaw 0 of the next
            // row. With 13 + 25 + 25 = 63 rays, 31 calls cast two rays each, and the 32nd call
            // casts one and ends the sweep.
            phaseYaw++
            if (phaseYaw >= yawArrays[phasePitch].size) {
                phaseYaw = 0
                phasePitch++
                if (phasePitch >= pitchArray.size) {
                    // Past the last pitch row both counters go back to -1, so later updates return
                    // at once.
                    phasePitch = -1
                    phaseYaw = -1
                    return
                }
            }
        }
    }

    /**
     * Starts a new sweep centred on yaw, in radians. Earlier cells are dropped from lightBlocks,
     * but their blocks are not removed here.
     */
    fun startSetLightBlocks(yaw: Double) {

        lightBlocks.clear()

        // 13 rays 0.131 rad apart starting 0.786 rad left of yaw, covering yaw ± 0.786 rad for the
        // low pitch.
        yawArray0 = Array(13, { i -> yaw - 0.786 + 0.131 * i })
        // 25 rays 0.066 rad apart, from yaw - 0.792 to yaw + 0.792, shared by the two upper pitch
        // rows.
        yawArray1 = Array(25, { i -> yaw - 0.792 + 0.066 * i })
        yawArrays = arrayOf(
            yawArray0,
            yawArray1,
            yawArray1,
        )

        // The pitch rows are -15° (about -0.262 rad), about -0.175 rad and about -0.087 rad; all
        // point downward, so vy below is negative.
        val pitch = Math.toRadians(-15.0)
        pitchArray = arrayOf(
            pitch,
            pitch + 0.087,
            pitch + 0.175
        )

        phasePitch = 0
        phaseYaw = 0
    }

    // Casts a ray from 16 blocks above the tile and fills air cells with light-air blocks until a solid block is hit
    private fun setLightBlocks(phasePitch: Int, phaseYaw: Int) {

        val dPitch = pitchArray[phasePitch]
        val dYaw = yawArrays[phasePitch][phaseYaw]

        // Unit direction vector: the horizontal length cos(pitch) is split between x and z by yaw,
        // so each step moves one block along the ray.
        val vx = cos(dPitch) * cos(dYaw)
        val vz = cos(dPitch) * sin(dYaw)

        val vy = sin(dPitch)

        var posXaccumulated = field_145851_c + 0.5
        // The ray starts at the centre of the cell 16 blocks above the tile. At -0.262 rad it
        // drops about 0.259 per step and reaches the tile's height after about 62 steps.
        var posYaccumulated = field_145848_d + 0.5 + 16
        var posZaccumulated = field_145849_e + 0.5

        var blocked = false

        // Up to 116 unit steps; strength also sets the placed meta, min(strength / 5, 13), so
        // cells near the start get 13 and far ones fall to 1.
        for (strength in 120 downTo 5) {

            posXaccumulated += vx
            posYaccumulated += vy
            posZaccumulated += vz

            val x = MathHelper.func_76128_c(posXaccumulated)
            val y = MathHelper.func_76128_c(posYaccumulated)
            val z = MathHelper.func_76128_c(posZaccumulated)

            val xyz = Vec3I(x, y, z)

            // Once blocked, the remaining steps do nothing, so cells behind the first solid block
            // stay unlit.
            if (blocked) continue

            val block = field_145850_b.func_147439_a(x, y, z)

            if (block == Blocks.field_150350_a) {

                // Air cells already in lightBlocks are not placed or recorded again.
                if (xyz in lightBlocks) continue

                field_145850_b.func_147465_d(
                    x,
                    y,
                    z,
                    InstanceList.blockLightAir,
                    min(strength / 5, 13),
                    3
                )
                val tileLightAir = field_145850_b.func_147438_o(x, y, z) as? TileLightAir
                // If the tile at that cell is not a TileLightAir, the cast yields null and no
                // parent is set, but the cell is still recorded.
                tileLightAir?.parent = Vec3I(field_145851_c, field_145848_d, field_145849_e)
                lightBlocks.add(xyz)

                continue

            }

            // Only a block whose material is not air stops the ray; a block other than plain air
            // that has air material is passed through without being filled.
            if (block.func_149688_o() != Material.field_151579_a) {
                blocked = true
            }
        }
    }

    fun breakLights() {
        val v = Pair(Vec3I(field_145851_c, field_145848_d, field_145849_e), this.lightBlocks)
        // Queues this tile's position together with the lightBlocks set itself, not a copy, in the
        // list for this world, creating that list on first use.
        val lightBlocksList = AirportEventManager.removeLights.getOrPut(field_145850_b) { LinkedList() }
        lightBlocksList.add(v)
    }

    override fun func_145841_b(nbt: NBTTagCompound) {
        super.func_145841_b(nbt)

        // Cells are saved as a count plus three integers per index, in the set's insertion order;
        // the phase counters and angle tables are not saved, so a loaded tile stays idle.
        nbt.func_74768_a("lightBLocksSize", lightBlocks.size)

        var ii = 0
        for (xyz in lightBlocks) {
            nbt.func_74768_a("lightBlocks-" + ii + 'X', xyz.x)
            nbt.func_74768_a("lightBlocks-" + ii + 'Y', xyz.y)
            nbt.func_74768_a("lightBlocks-" + ii + 'Z', xyz.z)
            ii++
        }
    }

    override fun func_145839_a(nbt: NBTTagCompound) {
        super.func_145839_a(nbt)

        val lightBLocksSize = nbt.func_74762_e("lightBLocksSize")

        // A missing count reads as 0, so nothing is added.
        for (ii in 0 until lightBLocksSize) {
            lightBlocks.add(
                Vec3I(
                    nbt.func_74762_e("lightBlocks-" + ii + 'X'),
                    nbt.func_74762_e("lightBlocks-" + ii + 'Y'),
                    nbt.func_74762_e("lightBlocks-" + ii + 'Z')
                )
            )
        }
    }
}
