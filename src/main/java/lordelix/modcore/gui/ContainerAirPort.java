package lordelix.modcore.gui;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;

/**
 * The server side of every screen of the mod: it holds no slots.
 */
public class ContainerAirPort extends Container {

	/**
	 * Always true, so the container never asks for the screen to close.
	 */
	@Override
	public boolean func_75145_c(EntityPlayer player) {
		return true;
	}
}
