package lordelix.util

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import cpw.mods.fml.relauncher.Side
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiScreen
import net.minecraft.world.World

/**
 * Throws if the context has no side set.
 */
val MessageContext.currentWorld: World
    get() = when (side!!) {
        Side.SERVER -> serverHandler.field_147369_b.field_70170_p
        Side.CLIENT -> Minecraft.func_71410_x().field_71441_e
    }

val MessageContext.guiScreen: GuiScreen?
    get() = when (side!!) {
        Side.SERVER -> null
        Side.CLIENT -> Minecraft.func_71410_x().field_71462_r
    }

/**
 * toInt truncates toward zero, so negatives round up: -7.5 with step 5 gives -5, while 7.5 gives
 * 5.
 */
fun Double.floorStep(step: Int): Int {
    return (this / step).toInt() * step
}

// Rounds the angle to the nearest multiple of step, wrapped into [0, 360).
fun Float.roundStepDeg(step: Int): Int {
    // Half a step is added before truncating: step 5 adds 2.5, so 357.5 and 358 yield 0.
    var ang = this + step / 2f
    ang %= 360f
    if (ang < 0.0f) ang += 360f
    return (ang / step).toInt() * step
}
