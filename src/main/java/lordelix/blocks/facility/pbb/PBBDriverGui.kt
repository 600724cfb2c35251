package lordelix.blocks.facility.pbb

import lordelix.modcore.config.APMKeyConfig
import lordelix.modcore.gui.ContainerAirPort
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiIngameMenu
import net.minecraft.client.gui.inventory.GuiContainer
import net.minecraft.client.settings.KeyBinding
import net.minecraft.entity.player.EntityPlayer
import org.lwjgl.input.Keyboard
import org.lwjgl.opengl.Display

class PBBDriverGui : GuiContainer {
    private var tilePBB: TilePBB? = null
    private var pbbDriverSeat: PBBDriverSeat? = null
    private var player: EntityPlayer? = null

    constructor() : super(ContainerAirPort()) {
        this.allowUserInput = true
    }

    /**
     * The seat and its TilePBB are taken only when the player is riding a PBBDriverSeat; otherwise
     * both stay null.
     */
    constructor(player: EntityPlayer) : super(ContainerAirPort()) {
        this.player = player
        tilePBB = (player.ridingEntity as? PBBDriverSeat)?.tilePBB
        if (player.ridingEntity is PBBDriverSeat) {
            pbbDriverSeat = player.ridingEntity as PBBDriverSeat
        }
        this.allowUserInput = true
    }

    override fun initGui() {
        // The cursor is grabbed so mouse movement steers the view rather than a pointer.
        mc.mouseHelper.grabMouseCursor()
    }

    override fun drawWorldBackground(tint: Int) {
        if (mc.theWorld != null)
            // Draws only the translucent panel behind the key list while in a world, not a
            // full-screen tint.
            this.drawGradientRect(width - 100, height - 170, width - 10, height - 40, -804253680, -804253680)
        else
            this.drawBackground(tint)
    }

    override fun drawGuiContainerBackgroundLayer(f: Float, i: Int, j: Int) {
        val guiOptions = Minecraft.getMinecraft().gameSettings
        this.fontRendererObj.drawString("Move       : ${Keyboard.getKeyName(guiOptions.keyBindForward.keyCode)}, ${Keyboard.getKeyName(guiOptions.keyBindBack.keyCode)}", this.width - 95, this.height - 160, -1, false)
        this.fontRendererObj.drawString("Strafing    : ${Keyboard.getKeyName(guiOptions.keyBindLeft.keyCode)}, ${Keyboard.getKeyName(guiOptions.keyBindRight.keyCode)}", this.width - 95, this.height - 150, -1, false)
        this.fontRendererObj.drawString("Brake      : ${Keyboard.getKeyName(APMKeyConfig.getKeyidFromName("Drive_Brake"))}", this.width - 95, this.height - 140, -1, false)
        this.fontRendererObj.drawString("Head Rotate : ${Keyboard.getKeyName(APMKeyConfig.getKeyidFromName("PBB_Left"))}, ${Keyboard.getKeyName(APMKeyConfig.getKeyidFromName("PBB_Right"))}", this.width - 95, this.height - 120, -1, false)
        this.fontRendererObj.drawString("Head Height : ${Keyboard.getKeyName(APMKeyConfig.getKeyidFromName("PBB_UP"))}, ${Keyboard.getKeyName(APMKeyConfig.getKeyidFromName("PBB_Down"))}", this.width - 95, this.height - 110, -1, false)
        this.fontRendererObj.drawString("Cam Reset  : ${Keyboard.getKeyName(APMKeyConfig.getKeyidFromName("Drive_CameraReset"))}", this.width - 95, this.height - 70, -1, false)
        this.fontRendererObj.drawString("Dismount   : ${Keyboard.getKeyName(guiOptions.keyBindSneak.keyCode)}", this.width - 95, this.height - 60, -1, false)
    }

    /**
     * Closing always sends Brake 0 so the brake does not stay held; Dismount is 1 only if the
     * sneak key is down at the moment of closing.
     */
    override fun onGuiClosed() {
        // GuiOpen is cleared only once no one rides the seat.
        if (pbbDriverSeat!!.riddenByEntity == null) {
            pbbDriverSeat!!.dataFlagUpdateSync(PBBDataFlag.GuiOpen, 0)
        }
        val dismount = this.mc.gameSettings.keyBindSneak
        if (Keyboard.isKeyDown(dismount.keyCode)) {
            pbbDriverSeat!!.dataFlagUpdateSync(PBBDataFlag.Dismount, 1)
        } else {
            pbbDriverSeat!!.dataFlagUpdateSync(PBBDataFlag.Dismount, 0)
        }
        pbbDriverSeat!!.dataFlagUpdateSync(PBBDataFlag.Brake, 0)
    }

    override fun keyTyped(typedChar: Char, keyCode: Int) {
        val guiOptions = Minecraft.getMinecraft().gameSettings
        if (keyCode == 1)                                                //1 is the escape code...
        {
            this.mc.displayGuiScreen(GuiIngameMenu())
            Minecraft.getMinecraft().mouseHelper.ungrabMouseCursor()
            return
        }
        // Holding sneak dismounts the player, makes them visible again and closes this screen.
        if (Keyboard.isKeyDown(guiOptions.keyBindSneak.keyCode)) {
            player!!.isInvisible = false
            player!!.mountEntity(null)
            player!!.closeScreen()
        } else if (Keyboard.getEventKeyState()) {
            val keyID = Keyboard.getEventKey()
            // The command key is forwarded to its binding, and GuiOpen is set to 1 before closing
            // so the seat knows another screen is taking over from this one.
            if (keyID == guiOptions.keyBindCommand.keyCode) {
                KeyBinding.onTick(keyID)
                pbbDriverSeat!!.dataFlagUpdateSync(PBBDataFlag.GuiOpen, 1)
                player!!.closeScreen()
                Minecraft.getMinecraft().mouseHelper.ungrabMouseCursor()
                return
            }

            val keyIDs = ArrayList(listOf<Int?>(guiOptions.keyBindInventory.keyCode, guiOptions.keyBindChat.keyCode, guiOptions.keyBindTogglePerspective.keyCode, guiOptions.keyBindSmoothCamera.keyCode, guiOptions.field_152395_am.keyCode))
            if (keyIDs.contains(keyID)) {
                KeyBinding.onTick(keyID)
                // Inventory and chat open their own screens, so GuiOpen is set and the cursor
                // released; perspective, smooth camera and the other forwarded binding only need
                // the tick and return.
                if (keyID == guiOptions.keyBindInventory.keyCode || keyID == guiOptions.keyBindChat.keyCode) {
                    pbbDriverSeat!!.dataFlagUpdateSync(PBBDataFlag.GuiOpen, 1)
                    Minecraft.getMinecraft().mouseHelper.ungrabMouseCursor()
                } else {
                    return
                }
            } else if (keyID == APMKeyConfig.getKeyidFromName("Drive_CameraReset")) {
                pbbDriverSeat!!.dataFlagUpdateSync(PBBDataFlag.CameraReset, 1)
                return
            }
        }
    }

    override fun updateScreen() {
        super.updateScreen()

        /***** Mouse *****/
        val windowFocus = Display.isActive()

        // Mouse deltas are read and applied only while the game window has focus, so moving the
        // mouse in another window never turns the camera.
        if (windowFocus) {
            mc.mouseHelper.mouseXYChange()

            // Turns the sensitivity setting into a cubic scale, the same curve the game applies to
            // normal mouse look; at sensitivity 0.5, f1 = 0.5 and f2 = 0.5*0.5*0.5*8 = 1.0, so raw
            // deltas pass through unchanged.
            val f1 = mc.gameSettings.mouseSensitivity * 0.6f + 0.2f
            val f2 = f1 * f1 * f1 * 8.0f
            val f3 = mc.mouseHelper.deltaX.toFloat() * f2
            val f4 = mc.mouseHelper.deltaY.toFloat() * f2

            var b0: Byte = 1

            if (mc.gameSettings.invertMouse) {
                b0 = -1
            }
            mc.thePlayer.setAngles(f3, f4 * b0)
        }

        // Each control flag is resent every tick as 1 while its key is held and 0 otherwise, so
        // releasing a key clears the flag by the next update.
        pbbDriverSeat!!.dataFlagUpdateSync(PBBDataFlag.Brake, if (Keyboard.isKeyDown(APMKeyConfig.getKeyidFromName("Drive_Brake"))) 1 else 0)
        pbbDriverSeat!!.dataFlagUpdateSync(PBBDataFlag.Left, if (Keyboard.isKeyDown(APMKeyConfig.getKeyidFromName("PBB_Left"))) 1 else 0)
        pbbDriverSeat!!.dataFlagUpdateSync(PBBDataFlag.Right, if (Keyboard.isKeyDown(APMKeyConfig.getKeyidFromName("PBB_Right"))) 1 else 0)
        pbbDriverSeat!!.dataFlagUpdateSync(PBBDataFlag.Up, if (Keyboard.isKeyDown(APMKeyConfig.getKeyidFromName("PBB_UP"))) 1 else 0)
        pbbDriverSeat!!.dataFlagUpdateSync(PBBDataFlag.Down, if (Keyboard.isKeyDown(APMKeyConfig.getKeyidFromName("PBB_Down"))) 1 else 0)

        val guiOptions = Minecraft.getMinecraft().gameSettings
        // Because this screen holds keyboard focus, movement and player-list bindings are copied
        // into KeyBinding state each tick so driving and the tab list still respond while it is
        // open.
        val keyIDStates = ArrayList(listOf<Int?>(guiOptions.keyBindForward.keyCode,guiOptions.keyBindBack.keyCode,guiOptions.keyBindRight.keyCode,guiOptions.keyBindLeft.keyCode,guiOptions.keyBindPlayerList.keyCode)) as ArrayList<Int?>
        for (stateKey in keyIDStates) {
            KeyBinding.setKeyBindState(stateKey!!, Keyboard.isKeyDown(stateKey))
        }
    }

    /**
     * Returning false keeps the world running while driving.
     */
    override fun doesGuiPauseGame(): Boolean {
        return false
    }
}
