/*
 * Flips the invert flag only on the non-remote world, then sends the new state to all clients.
 */
package lordelix.modcore.normal;

import lordelix.modcore.PacketHandlerAPM;

import net.minecraft.world.World;

public interface ILightModeInvert {
	default void invert(World worldObj) {
		if (!worldObj.field_72995_K) {
			setInvert(!getInvert());
			PacketHandlerAPM.sendPacketAll(new LightInvertShareMessage(this));
		}
    }
	boolean getInvert();
	void setInvert(boolean isInvert);
}
