/*
 * Cycles an item stack's angle step through 1, 15 and 45, storing it as a byte under one NBT tag.
 * getStep reads that value back, and an unset tag reads as 0 and is reported as 45.
 */
package lordelix.modcore.normal

import net.minecraft.block.Block
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemBlock
import net.minecraft.item.ItemStack
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.ChatComponentText
import net.minecraft.world.World

class ItemBlockAngleLight(block: Block) : ItemBlock(block) {


    private val angleSettingTag = "angleSetting"

    private val steps = arrayListOf(1,15,45)

    override fun func_77659_a(itemStack: ItemStack, world: World, entityPlayer: EntityPlayer): ItemStack {
        if(itemStack.func_77978_p() == null) {
            itemStack.func_77982_d(NBTTagCompound())
        }

        val step = itemStack.func_77978_p().func_74771_c(angleSettingTag)
        // A missing or unlisted value gives index -1, so the next index is 0 and the step becomes
        // 1. From 45 at index 2, the index wraps to 0 as well.
        val nowIndex = steps.indexOf(step.toInt())
        var newIndex = nowIndex+1
        if(newIndex >= steps.size) {
            newIndex = 0
        }
        val newStep = steps[newIndex].toByte()
        itemStack.func_77978_p().func_74774_a(angleSettingTag,newStep)
        if(world.field_72995_K) {
            entityPlayer.func_146105_b(ChatComponentText("Angle Step Set : $newStep"))
        }

        return itemStack
    }

    fun getStep(itemStack: ItemStack) : Int{
        if(itemStack.func_77978_p() == null) {
            itemStack.func_77982_d(NBTTagCompound())
        }
        var step = itemStack.func_77978_p().func_74771_c(angleSettingTag).toInt()
        // A stack that has never been cycled reads 0 here and reports 45, while its first cycle
        // stores 1.
        if(step == 0) {
            step = steps[steps.size-1]
        }
        return step
    }

}
