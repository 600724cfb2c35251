package lordelix.modcore.config;

import lordelix.ModLordeLix;

import cpw.mods.fml.client.IModGuiFactory;
import cpw.mods.fml.client.config.GuiConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.config.ConfigElement;

/**
 * The mods list's config screen of the mod: FML's GuiConfig over the general category of the
 * config file; Done posts the change that APMConfig.EventHandler acts on.
 */
public class APMGuiFactory implements IModGuiFactory {

	@Override
	public void initialize(Minecraft minecraftInstance) {
	}

	@Override
	public Class<? extends GuiScreen> mainConfigGuiClass() {
		// FML builds this screen through its constructor that takes the parent screen, so that
		// constructor has to stay.
		return ConfigGui.class;
	}

	public static class ConfigGui extends GuiConfig {
		public ConfigGui(GuiScreen parent) {
			// The two false arguments mean no change here asks for a world or game restart.
			super(parent, new ConfigElement(APMConfig.INSTANCE.getConfig().getCategory(APMConfig.GENERAL)).getChildElements(),
					ModLordeLix.MODID, false, false, "Airport Mod");
		}
	}
}
