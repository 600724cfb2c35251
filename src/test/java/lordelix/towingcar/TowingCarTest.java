/*
 * Drives the towing car through the test host: the forward key is pressed through its key binding,
 * while brake, dismount and gate actions are sent as the driver screen's data flags straight from
 * the client car. One test mounts, drives, brakes, dismounts and removes the car; the other picks
 * up a second car, tows it at a fixed offset, releases it and closes the gate. Each test puts the
 * player back at its saved position and rotation at the end.
 */
package lordelix.towingcar;

import lordelix.TestHost;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import org.junit.jupiter.api.Test;
import standin.Host;

import static org.junit.jupiter.api.Assertions.*;

class TowingCarTest {

	@Test
	void theCarIsSpawnedDrivenBrakedLeftAndRemoved() throws Exception {
		Host host = TestHost.get();
		EntityClientPlayerMP me = host.mc.field_71439_g;
		// Saved so the test can put the player back where it began.
		double x = me.field_70165_t, y = me.field_70163_u, z = me.field_70161_v;
		float yaw = me.field_70177_z, pitch = me.field_70125_A;
		EntityTowingCar car = (EntityTowingCar) host.spawn("LordeLix.TowingCar", 1100.5, 64, 1100.5);
		int id = car.func_145782_y();
		host.tick(1);
		host.interact(id);
		host.tick(1);
		assertInstanceOf(TowingCarDriverGui.class, host.screen());
		assertSame(car, host.player.field_70154_o);
		assertTrue(host.player.func_82150_aj());
		EntityTowingCar clientCar = (EntityTowingCar) me.field_70154_o;
		int forward = host.mc.field_71474_y.field_74351_w.func_151463_i();
		KeyBinding.func_74510_a(forward, true);
		host.tick(15);
		KeyBinding.func_74510_a(forward, false);
		assertTrue(car.field_70161_v > 1101.5, "yaw 0 drives toward +z");
		// the Brake flag TowingCarDriverGui.func_73876_c sends while Drive_Brake is held
		clientCar.DataFlagUpdateSync(TowingDataFlag.Brake, 1);
		host.tick(12);
		// After 12 braked ticks this value must be exactly 0, a full stop rather than a slowdown.
		assertEquals(0, car.field_70179_y);
		clientCar.DataFlagUpdateSync(TowingDataFlag.Brake, 0);
		// the Dismount flag its func_146281_b sends when it closes with sneak held
		clientCar.DataFlagUpdateSync(TowingDataFlag.Dismount, 1);
		host.tick(1);
		assertNull(host.player.field_70154_o);
		assertNull(me.field_70154_o);
		assertFalse(host.player.func_82150_aj());
		me.func_71053_j();
		// Attacking the emptied car removes it within one tick from the server world and the
		// client world alike.
		host.attack(id);
		host.tick(1);
		assertNull(host.world.func_73045_a(id));
		assertNull(host.mc.field_71441_e.func_73045_a(id));
		me.func_70012_b(x, y, z, yaw, pitch);
		host.tick(1);
	}

	@Test
	void anAircraftAheadIsPickedUpTowedAndReleased() throws Exception {
		Host host = TestHost.get();
		EntityClientPlayerMP me = host.mc.field_71439_g;
		double x = me.field_70165_t, y = me.field_70163_u, z = me.field_70161_v;
		float yaw = me.field_70177_z, pitch = me.field_70125_A;
		EntityTowingCar car = (EntityTowingCar) host.spawn("LordeLix.TowingCar", 1150.5, 64, 1100.5);
		// The load starts 30 blocks ahead in z, beyond the reach of the first pick-up.
		Entity aircraft = host.spawn("LordeLix.TowingCar", 1150.5, 64, 1130.5);
		host.tick(1);
		host.interact(car.func_145782_y());
		host.tick(1);
		EntityTowingCar clientCar = (EntityTowingCar) me.field_70154_o;
		int forward = host.mc.field_71474_y.field_74351_w.func_151463_i();
		// the gate actions TowingCarDriverGui.func_73869_a sends for the TowingCarDrive_ keys
		clientCar.DataFlagUpdateSync(TowingDataFlag.GateAction, GateAction.GateOpen.modeID);
		host.tick(50);
		assertEquals(GateMode.Opened, car.gateMode);
		assertEquals(GateMode.Opened, clientCar.gateMode);
		// a pick-up with nothing in reach is done with: what comes in reach later is not taken
		clientCar.DataFlagUpdateSync(TowingDataFlag.GateAction, GateAction.PickUp.modeID);
		host.tick(2);
		// 7 blocks ahead: out of reach of a search box not centred ahead of the car
		aircraft.func_70107_b(1150.5, 64, 1107.5);
		host.tick(2);
		// Still Opened two ticks after the move: the first pick-up took nothing.
		assertEquals(GateMode.Opened, car.gateMode);
		clientCar.DataFlagUpdateSync(TowingDataFlag.GateAction, GateAction.PickUp.modeID);
		host.tick(1);
		assertEquals("PickUp'ed LordeLix.TowingCar(Ser)", TestHost.lastChat());
		// 70 ticks let the pick-up finish; the test drives only once the gate reports CanRun.
		host.tick(70);
		assertEquals(GateMode.CanRun, car.gateMode);
		KeyBinding.func_74510_a(forward, true);
		host.tick(10);
		KeyBinding.func_74510_a(forward, false);
		assertTrue(car.field_70161_v > 1101);
		// Towing holds the load at the 7 blocks ahead it was taken from, to within 1e-6, while the
		// car moves.
		assertEquals(car.field_70161_v + 7, aircraft.field_70161_v, 1e-6);
		clientCar.DataFlagUpdateSync(TowingDataFlag.GateAction, GateAction.Release.modeID);
		host.tick(70);
		assertEquals(GateMode.Opened, car.gateMode);
		double released = aircraft.field_70161_v, carZ = car.field_70161_v;
		// With the load released, five ticks of driving move the car but not the load.
		KeyBinding.func_74510_a(forward, true);
		host.tick(5);
		KeyBinding.func_74510_a(forward, false);
		assertTrue(car.field_70161_v > carZ);
		assertEquals(released, aircraft.field_70161_v);
		clientCar.DataFlagUpdateSync(TowingDataFlag.GateAction, GateAction.GateClose.modeID);
		host.tick(50);
		assertEquals(GateMode.Closed, car.gateMode);
		// Cleanup dismounts, removes both cars by attacking them and restores the player.
		clientCar.DataFlagUpdateSync(TowingDataFlag.Dismount, 1);
		host.tick(1);
		me.func_71053_j();
		host.attack(car.func_145782_y());
		host.attack(aircraft.func_145782_y());
		me.func_70012_b(x, y, z, yaw, pitch);
		host.tick(1);
	}
}
