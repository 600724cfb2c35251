// Stand-in for FML 1.7.10's ConfigChangedEvent: a mod's configuration was changed in the game.
package cpw.mods.fml.client.event;

import cpw.mods.fml.common.eventhandler.Event;

public class ConfigChangedEvent extends Event {
    /**
     * Only modID here; FML's event also carries configID, isWorldRunning and requiresMcRestart.
     */
    public final String modID;

    public ConfigChangedEvent(String modID) {
        this.modID = modID;
    }

    public static class OnConfigChangedEvent extends ConfigChangedEvent {
        public OnConfigChangedEvent(String modID) {
            super(modID);
        }
    }
}
