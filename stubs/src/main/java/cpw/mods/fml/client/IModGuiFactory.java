// Stand-in for FML 1.7.10's IModGuiFactory: named by a mod's @Mod(guiFactory), it gives the mods list the mod's config screen.
package cpw.mods.fml.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

public interface IModGuiFactory {
    void initialize(Minecraft minecraftInstance);

    /** the config screen's class, made with the screen it is opened from */
    Class<? extends GuiScreen> mainConfigGuiClass();
}
