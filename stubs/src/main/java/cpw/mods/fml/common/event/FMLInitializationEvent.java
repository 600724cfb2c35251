// Stand-in for FML 1.7.10's FMLInitializationEvent: the loading step where mods register what they add.
package cpw.mods.fml.common.event;

public class FMLInitializationEvent {
}
