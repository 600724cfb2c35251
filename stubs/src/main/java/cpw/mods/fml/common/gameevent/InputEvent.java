// Stand-in for FML 1.7.10's InputEvent: posted on FML's bus when the player presses a key with no screen open.
package cpw.mods.fml.common.gameevent;

import cpw.mods.fml.common.eventhandler.Event;

public class InputEvent extends Event {
    public static class KeyInputEvent extends InputEvent {
    }
}
