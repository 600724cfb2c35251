/*
 * Shows one flight strip as a Swing panel of fields laid out in a GridBagLayout, and keeps those
 * fields and the server in step with the StripData it wraps. The constructor builds each widget
 * from stripData. For every editable widget it stores a refresh action in typeJComponentMap, keyed
 * by its StripDataType. flash() runs only the refresh actions for the types listed in
 * stripData.updatedList and then clears that list. Edits flow the other way: single-line fields
 * write stripData and send a write packet when their action fires, while the route and memo areas
 * request a send from StripListGui on caret moves unless flash() is running.
 */
package lordelix.radar.striplistgui

import kotlin.Pair
import lordelix.modcore.PacketHandlerAPM
import lordelix.radar.ATCType
import lordelix.radar.StripData
import lordelix.radar.StripDataType
import lordelix.radar.artsdisplay.ArtsDisplayDataSync
import lordelix.radar.guiparts.CustomGridBagConstraints
import lordelix.radar.guiparts.jswingparts.IntegerLimitDocumentFilter
import lordelix.radar.system.syncmessage.StripDataWriteSync

import java.awt.Color
import java.awt.Dimension
import java.awt.GridBagLayout
import java.awt.Insets
import java.awt.event.ActionEvent
import java.util.ArrayList
import java.util.HashMap

import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JTextArea
import javax.swing.JTextField
import javax.swing.SwingConstants
import javax.swing.border.LineBorder
import javax.swing.text.AbstractDocument
import javax.swing.text.JTextComponent

/**
 * stripListGui supplies the send queue for text-area edits and the tile used when deleting;
 * stripData is read at build time and again by every refresh action.
 */
class StripPanel(private val stripListGui: StripListGui, val stripData: StripData) : JPanel() {
    private val callSignJTextField: JTextField
    /**
     * Components that take the theme's border colour; the four buttons and the blank spacer labels
     * are never added, so they keep their default borders.
     */
    private val haveBorder: ArrayList<JComponent> = ArrayList()

    /**
     * Border Color to Background Color
     */
    private val colorTheme: Pair<Color, Color>
        get() {
            // Recomputed on each access, so the colours follow the current atcType; the when has
            // no else branch, so every ATCType case needs its own pair for this to compile.
            val atcType = stripData.atcType
            return when (atcType) {
                ATCType.NotUnderMyControl -> Pair(Color(180, 180, 180), Color(100, 100, 100))
                ATCType.UnderMyControl -> Pair(Color(50, 50, 50), Color(220, 220, 220))
                ATCType.Departure -> Pair(Color(1, 207, 255), Color(231, 255, 255))
                ATCType.Arrival -> Pair(Color(255, 207, 0), Color(255, 255, 231))
            }
        }

    /**
     * Must run after haveBorder is filled, which is why init calls it only once all themed
     * components are added; later calls come from the AtcType refresh action run by flash().
     */
    fun updateColorTheme() {
        val (borderColor, backGroundColor) = colorTheme
        setBorder(LineBorder(borderColor, 2))
        background = backGroundColor
        for (i in haveBorder) {
            i.setBorder(LineBorder(borderColor, 2))
        }
    }

    /**
     * Declared above init so it already exists when init registers entries, since Kotlin runs
     * property initialisers and init blocks in source order. Each value pairs the widget whose
     * caret flash() moves to the end (null when there is none) with the action that reloads it
     * from stripData; registering a type again replaces the earlier entry.
     */
    private var typeJComponentMap = HashMap<StripDataType, Pair<JTextComponent?, InfoUpdate>>()

    /**
     * True while flash() writes received values into the widgets.
     */
    private var flashing = false

    /**
     * Refresh action run by flash() for one StripDataType; each implementation rereads stripData
     * instead of taking a value.
     */
    interface InfoUpdate {
        fun update()
    }

    init {
        val gbLayout = GridBagLayout()
        layout = gbLayout
        minimumSize = Dimension(400, 120)

        // CallSign
        callSignJTextField = JTextFieldWithMapSet(StripDataType.CallSign, stripData.callSign, SwingConstants.CENTER, Dimension(45, 20))
        // A JTextField fires its ActionEvent when Enter is pressed, so the call sign is stored and
        // sent only then, not on each keystroke.
        callSignJTextField.addActionListener{updateCallSign(it)}

        // Type
        val acJLabel = JLabel(stripData.aircraftType + stripData.aircraftEquipment, SwingConstants.CENTER, Dimension(45, 20))
        // Squawk Code
        val transponderCodeJLabel = JLabel("S" + stripData.squawk, SwingConstants.CENTER, Dimension(42, 20))
        // Cruise Speed
        val cruiseSpeedJLabel = JLabel("%03d".format(stripData.cruiseSpeed), SwingConstants.CENTER, Dimension(42, 20))

        // Instructed Alt
        val instructedAltJTextField = JTextFieldWithMapSet(StripDataType.InstructedAltitude, "%03d".format(stripData.instructedAltitude), SwingConstants.CENTER, Dimension(25, 20), isIntOnly = true, limitCharLength = 3)
        // "%03d" pads to three digits, so 50 is shown as "050", which fits the limitCharLength of
        // 3 given to these fields.
        instructedAltJTextField.addActionListener{updateInstructedAlt(it)}

        // temp instructed altitude
        val tempAltJTextField = JTextFieldWithMapSet(StripDataType.TempAltitude, "%03d".format(stripData.tempAltitude), SwingConstants.CENTER, Dimension(25, 20), isIntOnly = true, limitCharLength = 3)
        tempAltJTextField.addActionListener{updateTempAlt(it)}

        // altitude
        val altitudeJLabel = JLabel("-----", SwingConstants.RIGHT, Dimension(75, 20))
        // Both labels start with placeholder text and have no map entry, so flash() never changes
        // them.
        val airSpeedJLabel = JLabel("--:--", SwingConstants.RIGHT, Dimension(75, 20))

        // Route
        val routeJTextArea = JTextArea(stripData.route, 3, 23)
        routeJTextArea.setLineWrap(true)
        routeJTextArea.setWrapStyleWord(true)
        routeJTextArea.setPreferredSize(Dimension(182, 38))
        typeJComponentMap.put(StripDataType.Route, Pair(routeJTextArea, object : InfoUpdate {
            override fun update() {
                routeJTextArea.text = stripData.route
                // Puts the caret after the new text; flash() then does the same through this map
                // entry.
                routeJTextArea.caretPosition = routeJTextArea.document!!.length
            }
        }))

        // Caret events fire on every caret move, including the ones caused by the refresh above,
        // whose setText passes through an empty text. Nothing is sent while flash() runs, so a
        // server-driven refresh is not sent straight back, and a caret move without an edit is not
        // sent either, as the text still matches stripData.
        routeJTextArea.addCaretListener {
            // stripData.route is not changed here, so after an edit every further caret move sends
            // the whole current text again until stripData.route matches it.
            if (!flashing && routeJTextArea.getText() != stripData.route) {
                stripListGui.requestSend(StripDataWriteSync.syncRoute(stripData.entityID, routeJTextArea.getText()))
            }
        }

        // Instructed Speed
        val instructedSpeedJTextField = JTextFieldWithMapSet(StripDataType.InstructedSpeed, "%03d".format(stripData.instructedSpeed), SwingConstants.CENTER, Dimension(32, 20), isIntOnly = true, limitCharLength = 3)
        instructedSpeedJTextField.addActionListener{updateInstructedSpeed(it)}

        // Instructed Heading
        val instructedHeadingJTextField = JTextFieldWithMapSet(StripDataType.InstructedHeading, stripData.instructedHeading, SwingConstants.CENTER, Dimension(32, 20), limitCharLength = 5)
        // Heading is kept as text, not parsed; its filter is created with isIntOnly false and a
        // limit of five characters.
        instructedHeadingJTextField.addActionListener{updateInstructedHeading(it)}

        // Memo
        val memoTextArea = JTextArea(stripData.memoLong)
        memoTextArea.setPreferredSize(Dimension(150, 40))
        typeJComponentMap.put(StripDataType.MemoLong, Pair(memoTextArea, object : InfoUpdate {
            override fun update() {
                memoTextArea.text = stripData.memoLong
            }
        }))

        // Same guard as the route area: a memo write is requested only when the shown text no
        // longer matches stripData.memoLong.
        memoTextArea.addCaretListener {
            if (!flashing && memoTextArea.getText() != stripData.memoLong) {
                stripListGui.requestSend(StripDataWriteSync.syncMemoLong(stripData.entityID, memoTextArea.getText()))
            }
        }
        // Arrival Airport
        val arrivalAirportTextField = JTextFieldWithMapSet(StripDataType.ArrivalAirport, stripData.arrivalAirport, SwingConstants.CENTER, Dimension(50, 40), isIntOnly = false, limitCharLength = 4)
        arrivalAirportTextField.setColumns(4)
        arrivalAirportTextField.addActionListener{updateArrivalAirport(it)}

        // Button
        val bUp = JButton("▲")
        bUp.horizontalAlignment = SwingConstants.CENTER
        bUp.preferredSize = Dimension(20, 20)
        bUp.margin = Insets(0, 0, 0, 0)
        bUp.setEnabled(false)
        val bDown = JButton("▼")
        bDown.horizontalAlignment = SwingConstants.CENTER
        bDown.preferredSize = Dimension(20, 20)
        bDown.margin = Insets(0, 0, 0, 0)
        bDown.setEnabled(false)
        val bInfo = JButton("…")
        bInfo.horizontalAlignment = SwingConstants.CENTER
        bInfo.preferredSize = Dimension(20, 20)
        bInfo.margin = Insets(0, 0, 0, 0)
        bInfo.setEnabled(false)
        val bDelete = JButton("\u2613")
        bDelete.horizontalAlignment = SwingConstants.CENTER
        bDelete.preferredSize = Dimension(20, 20)
        bDelete.margin = Insets(0, 0, 0, 0)
        // Only asks the server to delete the strip; this panel is not removed here.
        bDelete.addActionListener{deleteStrip()}


        haveBorder.add(callSignJTextField)
        haveBorder.add(acJLabel)
        haveBorder.add(transponderCodeJLabel)
        haveBorder.add(cruiseSpeedJLabel)
        haveBorder.add(instructedAltJTextField)
        haveBorder.add(tempAltJTextField)
        haveBorder.add(altitudeJLabel)
        haveBorder.add(airSpeedJLabel)
        haveBorder.add(routeJTextArea)
        haveBorder.add(instructedSpeedJTextField)
        haveBorder.add(instructedHeadingJTextField)
        haveBorder.add(memoTextArea)
        haveBorder.add(arrivalAirportTextField)
        updateColorTheme()

        // construct GUI
        val gbc = CustomGridBagConstraints(0, 0, 2, 1, 2.7)
        gbLayout.setConstraints(callSignJTextField, gbc)
        add(callSignJTextField)
        gbc.update(0, 1, 2, 1, 2.7)
        gbLayout.setConstraints(acJLabel, gbc)
        add(acJLabel)
        gbc.update(0, 2, 1, 1, 1.7)
        gbLayout.setConstraints(transponderCodeJLabel, gbc)
        add(transponderCodeJLabel)
        gbc.update(0, 3, 1, 1, 1.7)
        gbLayout.setConstraints(cruiseSpeedJLabel, gbc)
        add(cruiseSpeedJLabel)
        gbc.update(1, 3, 1, 1, 1.0) // blanc
        // Empty labels with a preferred size hold otherwise empty cells open.
        val blanc11 = JLabel("", SwingConstants.CENTER)
        blanc11.preferredSize = Dimension(25, 20)
        gbLayout.setConstraints(blanc11, gbc)
        add(blanc11)
        gbc.update(2, 0, 1, 1, 1.0)
        gbLayout.setConstraints(instructedAltJTextField, gbc)
        add(instructedAltJTextField)
        gbc.update(2, 1, 1, 1, 1.0)
        gbLayout.setConstraints(tempAltJTextField, gbc)
        add(tempAltJTextField)
        gbc.update(3, 0, 1, 1, 3.0)
        gbLayout.setConstraints(altitudeJLabel, gbc)
        add(altitudeJLabel)
        gbc.update(3, 1, 1, 1, 3.0)
        gbLayout.setConstraints(airSpeedJLabel, gbc)
        add(airSpeedJLabel)
        gbc.update(3, 3, 1, 1, 3.0)
        gbLayout.setConstraints(instructedSpeedJTextField, gbc)
        add(instructedSpeedJTextField)
        gbc.update(4, 0, 2, 2, 7.3) // fill 2 grid, weight more
        gbLayout.setConstraints(routeJTextArea, gbc)
        add(routeJTextArea)
        gbc.update(4, 2, 1, 1, 1.3)  // blanc
        val blanc12 = JLabel("", SwingConstants.CENTER)
        blanc12.preferredSize = Dimension(32, 20)
        gbLayout.setConstraints(blanc12, gbc)
        add(blanc12)
        gbc.update(4, 3, 1, 1, 1.3)
        gbLayout.setConstraints(instructedHeadingJTextField, gbc)
        add(instructedHeadingJTextField)
        gbc.update(5, 2, 1, 2, 6.0)
        gbLayout.setConstraints(memoTextArea, gbc)
        add(memoTextArea)
        gbc.update(6, 0, 1, 2, 2.0)
        gbLayout.setConstraints(arrivalAirportTextField, gbc)
        add(arrivalAirportTextField)
        gbc.update(7, 0, 1, 1, 1.0)
        gbLayout.setConstraints(bUp, gbc)
        add(bUp)
        gbc.update(7, 1, 1, 1, 1.0)
        gbLayout.setConstraints(bDown, gbc)
        add(bDown)
        gbc.update(7, 2, 1, 1, 1.0)
        gbLayout.setConstraints(bInfo, gbc)
        add(bInfo)
        gbc.update(7, 3, 1, 1, 1.0)
        gbLayout.setConstraints(bDelete, gbc)
        add(bDelete)

        // Registered with no component, so flash() only runs the action for AtcType and skips the
        // caret step; the action recolours the panel instead of loading text.
        typeJComponentMap.put(StripDataType.AtcType, Pair(null, object : InfoUpdate {
            override fun update() {
                updateColorTheme()
            }
        })) // color theme update

    }

    /**
     * Shadows the JLabel name inside this class; the two-argument call inside resolves to the
     * Swing constructor, while the three-argument calls in init reach this helper.
     */
    private fun JLabel(str: String, horizontalAlignment: Int, size: Dimension): JLabel {
        val label = JLabel(str, horizontalAlignment)
        label.preferredSize = size
        return label
    }


    private fun JTextFieldWithMapSet(
            stripDataType: StripDataType,
            str: String,
            horizontalAlignment: Int,
            size: Dimension,
            isIntOnly: Boolean = false,
            limitCharLength: Int = 0): JTextField {
        // The field is built from getStringInType and then overwritten with str, so the first
        // display uses the caller's formatting while later refreshes use getStringInType.
        val field = JTextField(stripData.getStringInType(stripDataType))
        field.preferredSize = size
        field.horizontalAlignment = horizontalAlignment
        field.text = str
        typeJComponentMap[stripDataType] = Pair(field, object : InfoUpdate {
            override fun update() {
                field.text = stripData.getStringInType(stripDataType)
            }
        })

        // The filter is installed after the initial text is set, so that text is not checked by
        // it; later changes, including update() refreshes, go through it because AbstractDocument
        // applies its DocumentFilter on insert and replace.
        if (isIntOnly || limitCharLength > 0) {
            (field.document as AbstractDocument).documentFilter = IntegerLimitDocumentFilter(isIntOnly, limitCharLength)
        }
        return field
    }

    /**
     * Runs the refresh action for each StripDataType in stripData.updatedList. Types with no map
     * entry are skipped, and a type listed twice is refreshed twice.
     */
    fun flash() {
        // Set before any refresh so the route and memo caret listeners, which fire while text is
        // replaced, send nothing back.
        flashing = true
        for (stripDataType in stripData.updatedList) {
            val pair = typeJComponentMap[stripDataType]
            if (pair != null) {
                pair.second.update()
                pair.first?.let {field->
                    val document = field.document
                    val length = document?.length ?: 0
                    // Leaves the caret after the refreshed text; for a 12-character route the
                    // position is 12.
                    field.caretPosition = length
                }
            }
        }
        // Emptied only after every listed type is handled, so the next call sees only changes made
        // after this one.
        stripData.updatedList.clear()
        flashing = false
    }

    // Event
    private fun updateCallSign(e:ActionEvent){
        // Each handler reads from the event's source, stores the value into stripData first and
        // then sends that stored value, so the local copy and the packet agree.
        val textField = e.source as JTextField
        stripData.callSign = textField.text
        PacketHandlerAPM.sendPacketServer(StripDataWriteSync.syncCallSign(stripData.entityID, stripData.callSign))
    }

    private fun updateArrivalAirport (e:ActionEvent){
        val textField = e.source as JTextField
        stripData.arrivalAirport = textField.text
        PacketHandlerAPM.sendPacketServer(StripDataWriteSync.syncArrival(stripData.entityID, stripData.arrivalAirport))
    }

    private fun updateInstructedAlt(e:ActionEvent){
        val textField = e.source as JTextField
        // toInt drops the zero padding added at build time, so "050" is stored and sent as 50.
        stripData.instructedAltitude = textField.text.toInt()
        PacketHandlerAPM.sendPacketServer(StripDataWriteSync.syncInstructedAltitude(stripData.entityID, stripData.instructedAltitude))
    }

    private fun updateTempAlt(e:ActionEvent){
        val textField = e.source as JTextField
        stripData.tempAltitude = textField.text.toInt()
        PacketHandlerAPM.sendPacketServer(StripDataWriteSync.syncTempAltitude(stripData.entityID, stripData.tempAltitude))
    }

    private fun updateInstructedHeading (e:ActionEvent){
        val textField = e.source as JTextField
        stripData.instructedHeading = textField.text
        PacketHandlerAPM.sendPacketServer(StripDataWriteSync.syncInstructedHeading(stripData.entityID, stripData.instructedHeading))
    }

    private fun updateInstructedSpeed(e:ActionEvent){
        val textField = e.source as JTextField
        stripData.instructedSpeed = textField.text.toInt()
        PacketHandlerAPM.sendPacketServer(StripDataWriteSync.syncInstructedSpeed(stripData.entityID, stripData.instructedSpeed))
    }

    private fun deleteStrip(){
        // The owning StripListGui's tile and the strip's entityID together identify which strip to
        // delete.
        PacketHandlerAPM.sendPacketServer(ArtsDisplayDataSync.syncDelStrip(stripListGui.tile, stripData.entityID))
    }

}
