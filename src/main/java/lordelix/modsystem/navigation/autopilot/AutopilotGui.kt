/*
 * Builds the autopilot and nav radio panel around the screen centre each time the screen is set
 * up, and turns each click into a change of the client-side setting. Mode buttons get IDs from
 * their block base plus the mode value, so a click's ID is matched by range and the mode is
 * recovered by subtracting the base. Each tick, the widgets are reset from AutopilotSettingCli
 * only when it reports an update. Drawing adds the numeric readouts and hands the mouse wheel
 * movement to every wheel-driven widget.
 */
package lordelix.modsystem.navigation.autopilot

import lordelix.modcore.gui.ContainerAirPort
import lordelix.modcore.gui.Indicator.BarIndicator
import lordelix.modcore.gui.Indicator.MAIndicator
import lordelix.modcore.gui.custombutton.BlackButton
import lordelix.modcore.gui.custombutton.CourseKnob
import lordelix.modcore.gui.custombutton.DisEngageButton
import lordelix.modcore.gui.custombutton.EnumButtonLightMode
import lordelix.modcore.gui.custombutton.EnumModeButton
import lordelix.modcore.gui.custombutton.HeadingKnob
import lordelix.modcore.gui.custombutton.IdoWheel
import lordelix.modcore.gui.custombutton.PitchModeButton
import lordelix.modcore.gui.custombutton.RollModeButton
import lordelix.modcore.gui.custombutton.RotatingKnob
import lordelix.modcore.gui.custombutton.SelectKnob
import lordelix.modcore.gui.custombutton.ThrottleModeButton
import lordelix.modcore.gui.custombutton.ToggleButton
import lordelix.modsystem.navigation.ClientNavSetting
import lordelix.modsystem.navigation.EnumNavMode
import lordelix.modsystem.navigation.navsetting.NavSettingCli
import lordelix.util.Consumer
import lordelix.util.MathHelperAirPort
import net.minecraft.client.gui.GuiButton
import net.minecraft.client.gui.inventory.GuiContainer
import org.lwjgl.input.Mouse

/**
 * The autopilot and nav radio panel of the aircraft the player rides. A widget sends its setting to
 * the server through AutopilotSettingCli or NavSettingCli; what the panel shows is what the server
 * sent back.
 */
class AutopilotGui : GuiContainer(ContainerAirPort()) {
    private val cli = AutopilotSettingCli
    /**
     * These lateinit widgets are set only in func_73866_w_, so refresh must never run before it.
     */
    private lateinit var fdSwitch: ToggleButton
    private lateinit var atSwitch: ToggleButton
    private lateinit var cmdALight: BarIndicator
    private lateinit var cmdBLight: BarIndicator
    private lateinit var headingKnob: HeadingKnob
    private lateinit var courseAKnob: CourseKnob
    private lateinit var courseBKnob: CourseKnob
    /**
     * Holds only pitch, roll and throttle mode buttons, so refresh can relight each one against
     * the current mode.
     */
    private val modeButtons = ArrayList<EnumModeButton<*>>()

    override fun func_73866_w_() {
        // Every widget position is an offset from the screen centre, so the layout follows the
        // window size.
        val x = field_146294_l / 2
        val y = field_146295_m / 2
        val fdLight = MAIndicator(x - 176.0, y - 100.0, 16.0)
        val atLight = MAIndicator(x - 176.0, y - 50.0, 16.0)
        // The toggle passes 1 for on, so the MA light beside it lights only on that value.
        fdSwitch = ToggleButton(biFD, x - 200.0, y - 100.0, 40.0, indicator = consumer { fdLight.indicator = it == 1 })
        atSwitch = ToggleButton(biAT, x - 200.0, y - 50.0, 40.0, indicator = consumer { atLight.indicator = it == 1 })
        cmdALight = BarIndicator(x + 185.0, y - 106.0, 20.0)
        cmdBLight = BarIndicator(x + 185.0, y - 76.0, 20.0)
        // The outer ring is the bank limit, the inner one the heading, which the ready heading follows.
        headingKnob = HeadingKnob(biHeading, x, y - 40, 50, cli.bankMode.mode,
                consumer { cli.bankMode = EnumHedingBank.getFromMode(it) },
                consumer {
                    // Adds the knob's turn to the active heading and brings the result back into
                    // range with floor360.
                    val heading = MathHelperAirPort.floor360(cli.headingActive + it)
                    // Active and ready headings are sent together in one roll sync with the same
                    // value.
                    cli.syncRollData(headingActive = heading, headingReady = heading)
                })
        courseAKnob = CourseKnob(biCourseA, x - 185, y + 30, 30, consumer { cli.courseA = MathHelperAirPort.floor360(cli.courseA + it) })
        courseBKnob = CourseKnob(biCourseB, x + 185, y + 30, 30, consumer { cli.courseB = MathHelperAirPort.floor360(cli.courseB + it) })
        // Setup can run more than once, and clearing first keeps refresh from seeing duplicate
        // buttons.
        modeButtons.clear()
        // Each ID is biPitch plus the mode, so ALTHOLD (mode 2) gets ID 12. Buttons are 24 wide
        // and placed every 26 pixels.
        PitchModeButton.bottonTextureIndexMap.keys.forEachIndexed { i, mode -> modeButtons.add(PitchModeButton(biPitch + mode.mode, x + 80 + i * 26, y - 100, 24, mode)) }
        RollModeButton.bottonTextureIndexMap.keys.forEachIndexed { i, mode -> modeButtons.add(RollModeButton(biRoll + mode.mode, x - 40 + i * 26, y - 100, 24, mode)) }
        ThrottleModeButton.bottonTextureIndexMap.keys.forEachIndexed { i, mode -> modeButtons.add(ThrottleModeButton(biThrottle + mode.mode, x - 150 + i * 26, y - 100, 24, mode)) }
        // The lights are also added to the button list, so they are drawn with the buttons.
        field_146292_n.addAll(listOf(fdSwitch, fdLight, atSwitch, atLight, cmdALight, cmdBLight, headingKnob, courseAKnob, courseBKnob))
        field_146292_n.addAll(modeButtons)
        field_146292_n.add(BlackButton(biCmdA, x + 185.0, y - 100.0, 20.0))
        field_146292_n.add(BlackButton(biCmdB, x + 185.0, y - 70.0, 20.0))
        field_146292_n.add(DisEngageButton(biDisEngage, x + 160.0, y - 20.0, 51.0))
        // Adds the turn straight to the speed, with no wrap or limit.
        field_146292_n.add(RotatingKnob(biIAS, x - 100, y - 40, 30, consumer { cli.ias = cli.ias + it }))
        field_146292_n.add(RotatingKnob(biAltitude, x + 130, y - 40, 30, consumer { cli.altitudeActive = cli.altitudeActive + it }))
        // Add wraps within the band, so turning ID 5 down by 10 gives 195. The NavSettingCli
        // setter then sends both frequencies.
        field_146292_n.add(RotatingKnob(biStandBy, x + 60, y + 70, 30, consumer { NavSettingCli.navFreqStandByID = NavSettingCli.navFreqStandByID.Add(it) }))
        field_146292_n.add(BlackButton(biSwap, x.toDouble(), y + 60.0, 20.0))
        // The knob lists the EnumNavMode names in ordinal order and starts on the current mode.
        // The chosen index is stored only on the client.
        field_146292_n.add(SelectKnob(biNavMode, x - 60, y + 70, 30, EnumNavMode.values().map { it.name }.toTypedArray(),
                ClientNavSetting.navMode.ordinal, consumer { ClientNavSetting.navMode = EnumNavMode.values()[it] }))
        // Runs last, so every lateinit widget exists before it takes the server's values.
        refresh()
    }

    override fun func_146284_a(button: GuiButton) {
        val id = button.field_146127_k
        when (id) {
            biFD -> cli.fd = !cli.fd
            biAT -> cli.autoThrottle = !cli.autoThrottle
            biCmdA -> cli.cmdA = !cli.cmdA
            biCmdB -> cli.cmdB = !cli.cmdB
            // Clears both command channels in one engage sync.
            biDisEngage -> cli.syncEngageData(cmdA = false, cmdB = false)
            biSwap -> {
                // Each setter sends on its own. The first message carries the old standby as both
                // frequencies, and the second carries the swapped pair.
                val active = NavSettingCli.navFreqActiveID
                NavSettingCli.navFreqActiveID = NavSettingCli.navFreqStandByID
                NavSettingCli.navFreqStandByID = active
            }
            in biPitch until biRoll -> cli.pitchMode = EnumPitchMode.getFromMode(id - biPitch)
            in biRoll until biThrottle -> {
                // The approach flies the localizer and the glide path, so it takes the pitch too.
                if (id - biRoll == EnumRollMode.APP.mode) cli.syncPitchData(pitchMode = EnumPitchMode.APP)
                // A roll button's ID minus biRoll is its mode, so APP (mode 3) is ID 23.
                cli.rollMode = EnumRollMode.getFromMode(id - biRoll)
            }
            in biThrottle until biHeading -> cli.throttleMode = EnumEngageThrottleMode.getFromMode(id - biThrottle)
        }
    }

    override fun func_73876_c() {
        // Polls every tick, but resets the widgets only when the client mirror has new data.
        if (cli.isUpdate()) refresh()
    }

    /**
     * The switches, lights and knobs take the server's values; the selected mode is lit ON while
     * the autopilot is engaged, StandBy while it is not.
     */
    private fun refresh() {
        fdSwitch.switchUp = cli.fd
        atSwitch.switchUp = cli.autoThrottle
        cmdALight.indicator = cli.cmdA
        cmdBLight.indicator = cli.cmdB
        headingKnob.setOutValIndex(cli.bankMode.mode)
        courseAKnob.setKnobAngle(cli.courseA)
        courseBKnob.setKnobAngle(cli.courseB)
        for (button in modeButtons) {
            // The else branch can cast because only the three mode-button kinds are added to the
            // list.
            val selected = when (button) {
                is PitchModeButton -> button.mode == cli.pitchMode
                is RollModeButton -> button.mode == cli.rollMode
                else -> (button as ThrottleModeButton).mode == cli.throttleMode
            }
            button.lightMode = if (!selected) EnumButtonLightMode.OFF else if (cli.engage) EnumButtonLightMode.ON else EnumButtonLightMode.StandBy
        }
    }

    override fun func_146976_a(partialTicks: Float, mouseX: Int, mouseY: Int) {
        val x = field_146294_l / 2
        val y = field_146295_m / 2
        field_146289_q.func_85187_a("IAS : ${cli.ias}", x - 120, y - 20, -1, false)
        field_146289_q.func_85187_a("HDG : ${cli.headingActive}  BANK : ${cli.bankMode}", x - 40, y - 10, -1, false)
        field_146289_q.func_85187_a("ALT : ${cli.altitudeActive}", x + 110, y - 20, -1, false)
        field_146289_q.func_85187_a("CRS A : ${cli.courseA}", x - 200, y + 50, -1, false)
        field_146289_q.func_85187_a("CRS B : ${cli.courseB}", x + 160, y + 50, -1, false)
        // Shown to two decimals: ID 3 gives (10800 + 15) / 100 = 108.15.
        field_146289_q.func_85187_a("ACTIVE : " + String.format("%.2f", NavSettingCli.navFreqActiveID.freqency)
                + "  STBY : " + String.format("%.2f", NavSettingCli.navFreqStandByID.freqency), x - 60, y + 95, -1, false)
        // getDWheel returns the wheel movement since its last call and then resets it. It is read
        // once here, and that same value goes to every wheel widget.
        val dWheel = Mouse.getDWheel()
        for (button in field_146292_n) if (button is IdoWheel) button.doWheel(mouseX, mouseY, dWheel)
    }

    /**
     * Wraps a Kotlin lambda in the Consumer class that the knobs and switches take.
     */
    private fun consumer(onValue: (Int) -> Unit) = object : Consumer() {
        override fun accept(value: Int) = onValue(value)
    }

    /**
     * The blocks run 10–19 for pitch, 20–29 for roll and 30–39 for throttle. Each enum must
     * therefore have fewer than 10 modes to stay inside its range in func_146284_a.
     */
    companion object {
        const val biFD = 0
        const val biAT = 1
        const val biCmdA = 2
        const val biCmdB = 3
        const val biDisEngage = 4
        const val biSwap = 5
        const val biPitch = 10
        const val biRoll = 20
        const val biThrottle = 30
        const val biHeading = 40
        const val biCourseA = 41
        const val biCourseB = 42
        const val biIAS = 43
        const val biAltitude = 44
        const val biStandBy = 45
        const val biNavMode = 46
    }
}
