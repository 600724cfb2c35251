/*
 * Client-side driving screen for a player seated in a PBBDriverSeat: it keeps the mouse captured,
 * draws a key-help panel in the lower-right corner and turns held keys into data flags on the seat
 * through dataFlagUpdateSync. Each screen tick turns the view with the mouse and resends brake,
 * head-rotation and head-height keys as 0 or 1. The key handler covers escape and dismount with
 * the sneak key, and passes selected game keys through, setting GuiOpen to 1 when another screen
 * takes over. Closing the screen clears GuiOpen once the seat has no rider, records whether sneak
 * was held as Dismount, and clears Brake. The key handler, tick and close code all use
 * pbbDriverSeat, which only the one-argument constructor sets, and only while the player rides a
 * PBBDriverSeat.
 */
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
    /**
     * Seat whose flags this screen drives; it stays null unless the player was riding a
     * PBBDriverSeat at construction.
     */
    private var pbbDriverSeat: PBBDriverSeat? = null
    private var player: EntityPlayer? = null

    constructor() : super(ContainerAirPort()) {
        this.field_146291_p = true
    }

    constructor(player: EntityPlayer) : super(ContainerAirPort()) {
        this.player = player
        // Reads the entity the player rides; the as? cast yields null when that is not a
        // PBBDriverSeat, leaving tilePBB null.
        tilePBB = (player.field_70154_o as? PBBDriverSeat)?.tilePBB
        if (player.field_70154_o is PBBDriverSeat) {
            pbbDriverSeat = player.field_70154_o as PBBDriverSeat
        }
        this.field_146291_p = true
    }

    override fun func_73866_w_() {
        // Grabs the mouse cursor so mouse movement keeps producing the look deltas read in
        // func_73876_c.
        field_146297_k.field_71417_B.func_74372_a()
    }

    /**
     * With a world loaded, the full-screen dim is replaced by one rectangle 90 wide and 130 tall
     * in the lower-right corner, with equal top and bottom colors so it is a flat panel; without a
     * world it falls back to the plain background.
     */
    override fun func_146270_b(tint: Int) {
        if (field_146297_k.field_71441_e != null)
            this.func_73733_a(field_146294_l - 100, field_146295_m - 170, field_146294_l - 10, field_146295_m - 40, -804253680, -804253680)
        else
            this.func_146278_c(tint)
    }

    /**
     * Rows sit at x = width - 95, from height - 160 down to height - 60, inside the panel; Move,
     * Strafing and Dismount use the game's own bindings, the rest come from APMKeyConfig by name,
     * so rebinding either updates the text.
     */
    override fun func_146976_a(partialTicks: Float, mouseX: Int, mouseY: Int) {
        val guiOptions = Minecraft.func_71410_x().field_71474_y
        this.field_146289_q.func_85187_a("Move       : ${Keyboard.getKeyName(guiOptions.field_74351_w.func_151463_i())}, ${Keyboard.getKeyName(guiOptions.field_74368_y.func_151463_i())}", this.field_146294_l - 95, this.field_146295_m - 160, -1, false)
        this.field_146289_q.func_85187_a("Strafing    : ${Keyboard.getKeyName(guiOptions.field_74370_x.func_151463_i())}, ${Keyboard.getKeyName(guiOptions.field_74366_z.func_151463_i())}", this.field_146294_l - 95, this.field_146295_m - 150, -1, false)
        this.field_146289_q.func_85187_a("Brake      : ${Keyboard.getKeyName(APMKeyConfig.getKeyidFromName("Drive_Brake"))}", this.field_146294_l - 95, this.field_146295_m - 140, -1, false)
        this.field_146289_q.func_85187_a("Head Rotate : ${Keyboard.getKeyName(APMKeyConfig.getKeyidFromName("PBB_Left"))}, ${Keyboard.getKeyName(APMKeyConfig.getKeyidFromName("PBB_Right"))}", this.field_146294_l - 95, this.field_146295_m - 120, -1, false)
        this.field_146289_q.func_85187_a("Head Height : ${Keyboard.getKeyName(APMKeyConfig.getKeyidFromName("PBB_UP"))}, ${Keyboard.getKeyName(APMKeyConfig.getKeyidFromName("PBB_Down"))}", this.field_146294_l - 95, this.field_146295_m - 110, -1, false)
        this.field_146289_q.func_85187_a("Cam Reset  : ${Keyboard.getKeyName(APMKeyConfig.getKeyidFromName("Drive_CameraReset"))}", this.field_146294_l - 95, this.field_146295_m - 70, -1, false)
        this.field_146289_q.func_85187_a("Dismount   : ${Keyboard.getKeyName(guiOptions.field_74311_E.func_151463_i())}", this.field_146294_l - 95, this.field_146295_m - 60, -1, false)
    }

    override fun func_146281_b() {
        // GuiOpen returns to 0 only when the seat has no rider, so a driver still seated under
        // another screen keeps the 1 set by the key handler.
        if (pbbDriverSeat!!.field_70153_n == null) {
            pbbDriverSeat!!.dataFlagUpdateSync(PBBDataFlag.GuiOpen, 0)
        }
        // Dismount is 1 only if sneak is still held at the moment of closing.
        val dismount = this.field_146297_k.field_71474_y.field_74311_E
        if (Keyboard.isKeyDown(dismount.func_151463_i())) {
            pbbDriverSeat!!.dataFlagUpdateSync(PBBDataFlag.Dismount, 1)
        } else {
            pbbDriverSeat!!.dataFlagUpdateSync(PBBDataFlag.Dismount, 0)
        }
        // Brake is cleared because the tick method no longer runs to resend it.
        pbbDriverSeat!!.dataFlagUpdateSync(PBBDataFlag.Brake, 0)
    }

    override fun func_73869_a(typedChar: Char, keyCode: Int) {
        val guiOptions = Minecraft.func_71410_x().field_71474_y
        if (keyCode == Keyboard.KEY_ESCAPE)
        {
            // Opens the pause menu and releases the mouse grabbed in func_73866_w_.
            this.field_146297_k.func_147108_a(GuiIngameMenu())
            Minecraft.func_71410_x().field_71417_B.func_74373_b()
            return
        }
        // Checked with isKeyDown rather than the event key, so any key event while sneak is held
        // makes the player visible, dismounts and closes the screen.
        if (Keyboard.isKeyDown(guiOptions.field_74311_E.func_151463_i())) {
            player!!.func_82142_c(false)
            player!!.func_70078_a(null)
            player!!.func_71053_j()
        } else if (Keyboard.getEventKeyState()) {
            val keyID = Keyboard.getEventKey()
            // The command key is passed to its binding as one press, GuiOpen is set to 1, and this
            // screen closes so the game can open its own.
            if (keyID == guiOptions.field_74323_J.func_151463_i()) {
                KeyBinding.func_74507_a(keyID)
                pbbDriverSeat!!.dataFlagUpdateSync(PBBDataFlag.GuiOpen, 1)
                player!!.func_71053_j()
                Minecraft.func_71410_x().field_71417_B.func_74373_b()
                return
            }

            // Inventory, chat, perspective, smooth-camera and fullscreen keys are each passed on
            // as one press; only inventory and chat open another screen, so only they set GuiOpen
            // and release the mouse, while the others return and driving continues.
            val keyIDs = ArrayList(listOf<Int?>(guiOptions.field_151445_Q.func_151463_i(), guiOptions.field_74310_D.func_151463_i(), guiOptions.field_151457_aa.func_151463_i(), guiOptions.field_151458_ab.func_151463_i(), guiOptions.field_152395_am.func_151463_i()))
            if (keyIDs.contains(keyID)) {
                KeyBinding.func_74507_a(keyID)
                if (keyID == guiOptions.field_151445_Q.func_151463_i() || keyID == guiOptions.field_74310_D.func_151463_i()) {
                    pbbDriverSeat!!.dataFlagUpdateSync(PBBDataFlag.GuiOpen, 1)
                    Minecraft.func_71410_x().field_71417_B.func_74373_b()
                } else {
                    return
                }
            } else if (keyID == APMKeyConfig.getKeyidFromName("Drive_CameraReset")) {
                // Camera reset is sent as 1 on the key press only.
                pbbDriverSeat!!.dataFlagUpdateSync(PBBDataFlag.CameraReset, 1)
                return
            }
        }
    }

    override fun func_73876_c() {
        super.func_73876_c()

        /***** Mouse *****/
        val windowFocus = Display.isActive()

        // Mouse deltas are applied only while the window has focus, so movement outside it does
        // not turn the view.
        if (windowFocus) {
            field_146297_k.field_71417_B.func_74374_c()

            // Turns the sensitivity setting into a cubic scale, the same curve the game applies to
            // normal mouse look; at the setting 0.5, sensitivity = 0.5 and lookScale = 0.5*0.5*0.5*8 = 1.0, so raw
            // deltas pass through unchanged.
            val sensitivity = field_146297_k.field_71474_y.field_74341_c * 0.6f + 0.2f
            val lookScale = sensitivity * sensitivity * sensitivity * 8.0f
            val dYaw = field_146297_k.field_71417_B.field_74377_a.toFloat() * lookScale
            val dPitch = field_146297_k.field_71417_B.field_74375_b.toFloat() * lookScale

            // With the invert-mouse option on, pitch alone flips: a delta of 4 at lookScale 1.0
            // becomes pitch -4.
            var invert: Byte = 1

            if (field_146297_k.field_71474_y.field_74338_d) {
                invert = -1
            }
            field_146297_k.field_71439_g.func_70082_c(dYaw, dPitch * invert)
        }

        // Each flag is resent every tick as 1 while its key is held and 0 otherwise, so releasing
        // a key clears it on the next tick.
        pbbDriverSeat!!.dataFlagUpdateSync(PBBDataFlag.Brake, if (Keyboard.isKeyDown(APMKeyConfig.getKeyidFromName("Drive_Brake"))) 1 else 0)
        pbbDriverSeat!!.dataFlagUpdateSync(PBBDataFlag.Left, if (Keyboard.isKeyDown(APMKeyConfig.getKeyidFromName("PBB_Left"))) 1 else 0)
        pbbDriverSeat!!.dataFlagUpdateSync(PBBDataFlag.Right, if (Keyboard.isKeyDown(APMKeyConfig.getKeyidFromName("PBB_Right"))) 1 else 0)
        pbbDriverSeat!!.dataFlagUpdateSync(PBBDataFlag.Up, if (Keyboard.isKeyDown(APMKeyConfig.getKeyidFromName("PBB_UP"))) 1 else 0)
        pbbDriverSeat!!.dataFlagUpdateSync(PBBDataFlag.Down, if (Keyboard.isKeyDown(APMKeyConfig.getKeyidFromName("PBB_Down"))) 1 else 0)

        val guiOptions = Minecraft.func_71410_x().field_71474_y
        // Forward, back, right, left and player-list bindings take the live keyboard state each
        // tick, so holding them keeps working while this screen has input.
        val keyIDStates = ArrayList(listOf<Int?>(guiOptions.field_74351_w.func_151463_i(),guiOptions.field_74368_y.func_151463_i(),guiOptions.field_74366_z.func_151463_i(),guiOptions.field_74370_x.func_151463_i(),guiOptions.field_74321_H.func_151463_i()))
        for (stateKey in keyIDStates) {
            KeyBinding.func_74510_a(stateKey!!, Keyboard.isKeyDown(stateKey))
        }
    }

    /**
     * Returning false keeps the game running while this screen is open.
     */
    override fun func_73868_f(): Boolean {
        return false
    }
}
