/*
 * Guide panel tile holding the shown text and colour scheme. They default to "18R" and Red_White
 * and are saved to NBT as a string and a mode int. The edit screen changes both together through
 * setDatas, which reports whether anything changed.
 */
package lordelix.blocks.facility.guidepanel;

import lordelix.modcore.normal.TileAngleLightNormal;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;

public class TileGuidePanel extends TileAngleLightNormal {
    String text = "18R";
    EnumColorSet color = EnumColorSet.Red_White;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // setText trims surrounding spaces. setDatas stores its text without trimming.
        this.text = text.trim();
    }

    public EnumColorSet getColor() {
        return color;
    }

    public void setColor(EnumColorSet color) {
        this.color = color;
    }

    public boolean setDatas(String text, EnumColorSet color) {
        boolean isChange = false;
        // A change is reported when either the text or the scheme differs. Both are written
        // together.
        if (!this.text.equals(text) || this.color != color) {
            this.text = text;
            this.color = color;
            isChange = true;
        }
        return isChange;
    }

    @SideOnly(Side.CLIENT)
    public AxisAlignedBB getRenderBoundingBox() {
        // The render box is 3 by 3 blocks around the tile and 2.5 blocks tall.
        return AxisAlignedBB.func_72330_a(field_145851_c - 1, field_145848_d, field_145849_e - 1, field_145851_c + 2, field_145848_d + 2.5, field_145849_e + 2);
    }

    @Override
    public void func_145841_b(NBTTagCompound nbt) {
        super.func_145841_b(nbt);
        nbt.func_74778_a("text", this.text);
        // The mode is stored rather than the name, so reading depends on getFromMode's index
        // lookup.
        nbt.func_74768_a("color", this.color.mode);
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // If the keys are missing, NBT reads return "" and 0, which gives empty text and
        // Red_White.
        this.text = nbt.func_74779_i("text");
        this.color = EnumColorSet.getFromMode(nbt.func_74762_e("color"));
    }
}
