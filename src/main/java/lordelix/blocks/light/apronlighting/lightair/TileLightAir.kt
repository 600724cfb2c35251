/*
 * Light-air tile that remembers the position of the apron-lighting tile that placed it, and
 * removes its own block once that position no longer holds the apron-lighting block. check and the
 * update method run the same test, and nothing happens while parent is null or its chunk is not
 * loaded. parent is saved together with a presence flag.
 */
package lordelix.blocks.light.apronlighting.lightair

import lordelix.modcore.InstanceList
import lordelix.modcore.normal.TileNormal
import lordelix.util.Vec3I

import cpw.mods.fml.relauncher.Side
import cpw.mods.fml.relauncher.SideOnly

import net.minecraft.nbt.NBTTagCompound

class TileLightAir : TileNormal() {

    var parent: Vec3I? = null

    fun check() {
        parent?.let { pos ->
            if (field_145850_b.func_72899_e(pos.x, pos.y, pos.z)) {
                val parentBlock = field_145850_b.func_147439_a(pos.x, pos.y, pos.z)
                if (parentBlock != InstanceList.blockApronLighting) {
                    field_145850_b.func_147468_f(
                        field_145851_c,
                        field_145848_d,
                        field_145849_e
                    )
                }
            }
        }
    }

    override fun func_145845_h() {
        parent?.let { pos ->
            if (field_145850_b.func_72899_e(pos.x, pos.y, pos.z)) {
                val parentBlock = field_145850_b.func_147439_a(pos.x, pos.y, pos.z)
                if (parentBlock != InstanceList.blockApronLighting) {
                    field_145850_b.func_147468_f(
                        field_145851_c,
                        field_145848_d,
                        field_145849_e
                    )
                }
            }
        }
    }

    @SideOnly(Side.CLIENT)
    override fun func_145833_n(): Double {
        return 0.0
    }

    override fun func_145841_b(nbt: NBTTagCompound) {
        super.func_145841_b(nbt)
        nbt.func_74757_a("parent", parent != null)
        parent?.let {
            nbt.func_74768_a("parentX", it.x)
            nbt.func_74768_a("parentY", it.y)
            nbt.func_74768_a("parentZ", it.z)
        }
    }

    override fun func_145839_a(nbt: NBTTagCompound) {
        super.func_145839_a(nbt)
        // A missing flag reads as false, which leaves parent null, so this tile never removes its
        // block.
        if (nbt.func_74767_n("parent"))
            parent = Vec3I(nbt.func_74762_e("parentX"), nbt.func_74762_e("parentY"), nbt.func_74762_e("parentZ"))
    }
}
