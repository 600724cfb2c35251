/*
 * An 80-by-20 button labelled with an enum constant's name that keeps the constant.
 */
package lordelix.modcore.gui.custombutton

import net.minecraft.client.gui.GuiButton

class EnumSimpleButton<E>(id: Int, x: Int, y: Int, val value: E) : GuiButton(id, x, y, 80, 20, value.name) where E : Enum<E>
