/*
 * Starts the mod once and checks its registrations: block names in order, tile and renderer
 * counts, entities, key bindings, client and server commands, and the number of network messages.
 * It then opens one screen through the gui handler.
 */
package lordelix;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.common.registry.GameRegistry;
import lordelix.modcore.PacketHandlerAPM;
import net.minecraft.entity.EntityList;
import net.minecraftforge.client.ClientCommandHandler;
import org.junit.jupiter.api.Test;
import standin.Host;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ModStartTest {

	@Test
	void theModStartsWithEverythingRegistered() throws Exception {
		Host host = TestHost.get();
		// Both sides are compared as ordered lists, so changing the order of block registration
		// fails this.
		assertEquals(Arrays.asList("VORDME", "ASDE", "PBB", "AerodromeBeacon", "ObstacleLight", "ArtsDisplay", "LightAir", "GlideSlope",
				"PSR", "ApronLighting", "ApproachLight", "EndLight", "Localizer", "GuidePanel", "RunwayNumber"), Arrays.asList(GameRegistry.blocks.keySet().toArray()));
		assertEquals(15, GameRegistry.tileEntities.size());
		assertTrue(EntityList.stringToClass.keySet().containsAll(Arrays.asList("LordeLix.TowingCar", "LordeLix.PBBDriverSeat", "LordeLix.AutopilotCarrier")));
		assertEquals(13, ClientRegistry.renderers.size());
		assertEquals(11, ClientRegistry.keyBindings.size());
		assertTrue(ClientCommandHandler.instance.commands.containsKey("ILS"));
		assertTrue(host.server.commands.containsKey("APL"));
		// SimpleNetworkWrapper keeps its discriminator map private, so reflection reads it to
		// count the registered messages.
		Field messages = SimpleNetworkWrapper.class.getDeclaredField("discriminators");
		messages.setAccessible(true);
		assertEquals(21, ((Map<?, ?>) messages.get(PacketHandlerAPM.INSTANCE)).size());
		// a screen opens through the gui handler
		host.place("VORDME", 200, 64, 200, 0);
		host.tick(1);
		host.use(200, 64, 200);
		host.tick(1);
		assertEquals("VORDMEGui", host.screen().getClass().getSimpleName());
		// Closes the screen again, so later tests that share the host start without it open.
		host.mc.field_71439_g.func_71053_j();
	}
}
