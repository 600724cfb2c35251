/*
 * Builds a fixed header panel whose bordered labels name each field shown on a strip, placed on a
 * GridBagLayout grid seven columns wide and four rows tall. The init block creates the labels and
 * collects them in a list. It then colours them through updateColorTheme, and finally places each
 * label by reusing one CustomGridBagConstraints that is updated before every add.
 */
package lordelix.radar.striplistgui

import lordelix.radar.guiparts.CustomGridBagConstraints
import java.awt.Color
import java.awt.Dimension
import java.awt.GridBagLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.SwingConstants
import javax.swing.border.LineBorder

//Panelに表示している各単語の説明を表示するために作成
//setBounds()は使っていない。
class StripPanelGuide : JPanel() {

    private val callSignJLabel: JLabel
    /**
     * Only labels listed here get a border; the two blank spacer labels are never added, so they
     * stay borderless.
     */
    private val haveBorder = ArrayList<JComponent>()
    /**
     * The colours are fixed: a black 2-pixel border and a light grey panel background. The loop
     * only reaches labels already in haveBorder, so this must run after the list is filled, as
     * init does.
     */
    private fun updateColorTheme() {
        //色テーマ更新関数
        val (borderColor, backGroundColor) =
            Pair(Color(0, 0, 0), Color(200, 200, 200))
        border =LineBorder(borderColor, 2)
        background =backGroundColor
        for (c in haveBorder) {
            c.border =LineBorder(borderColor, 2)
        }
        callSignJLabel.background =borderColor
    }

    //Java的なJLabelの実装をKotlinに持ち込む関数（フツーに使うと書くのめんどくさい）
    private fun JLabel(text: String, horizontalAlignment: Int, dimension: Dimension): JLabel {
        val label = JLabel(text, horizontalAlignment)
        label.preferredSize = dimension
        return label
    }

    init {
        //レイアウト
        val gbLayout = GridBagLayout()
        this.layout = gbLayout
        callSignJLabel = JLabel("CallSign", SwingConstants.CENTER, Dimension(45, 20))
        val lAircraftType = JLabel("aircraft Type/Equipment", SwingConstants.CENTER, Dimension(45, 20))
        val lSquawk = JLabel("squawk", SwingConstants.CENTER, Dimension(42, 20))
        val lCruiseSpeed = JLabel("cruiseSpeed", SwingConstants.CENTER, Dimension(42, 20))
        val lInstructedAlt = JLabel("instructedAlt", SwingConstants.CENTER, Dimension(25, 20))
        val lTempAlt = JLabel("tempAlt", SwingConstants.CENTER, Dimension(25, 20))
        val lFixName = JLabel("fixName", SwingConstants.CENTER, Dimension(75, 20))
        val lFixTime = JLabel("fixTime", SwingConstants.CENTER, Dimension(75, 20))
        val lRoute = JLabel("Route", SwingConstants.CENTER, Dimension(182, 38))
        val lInstructedSpeed = JLabel("instructedSpeed", SwingConstants.CENTER, Dimension(32, 20))
        val lInstructedHeading = JLabel("instructedHeading", SwingConstants.CENTER, Dimension(32, 20))
        val lMemoLong = JLabel("memoLong", SwingConstants.CENTER, Dimension(150, 40))
        val lArrivalAirport = JLabel("arrivalAirport", SwingConstants.CENTER, Dimension(50, 40))
        haveBorder.add(callSignJLabel)
        haveBorder.add(lAircraftType)
        haveBorder.add(lSquawk)
        haveBorder.add(lCruiseSpeed)
        haveBorder.add(lInstructedAlt)
        haveBorder.add(lTempAlt)
        haveBorder.add(lFixName)
        haveBorder.add(lFixTime)
        haveBorder.add(lRoute)
        haveBorder.add(lInstructedSpeed)
        haveBorder.add(lInstructedHeading)
        haveBorder.add(lMemoLong)
        haveBorder.add(lArrivalAirport)
        updateColorTheme()
        // Column weights set how extra width is shared. Column 3 holds three labels with weightx
        // 3.0, so it gets 3.0, while column 2 gets 1.0; spare width therefore goes three to one
        // between them.
        val gbc = CustomGridBagConstraints(0, 0, 2, 1, 2.7)
        gbLayout.setConstraints(callSignJLabel, gbc)
        this.add(callSignJLabel)
        gbc.update(0, 1, 2, 1, 2.7)
        gbLayout.setConstraints(lAircraftType, gbc)
        this.add(lAircraftType)
        gbc.update(0, 2, 1, 1, 1.7)
        gbLayout.setConstraints(lSquawk, gbc)
        this.add(lSquawk)
        gbc.update(0, 3, 1, 1, 1.7)
        gbLayout.setConstraints(lCruiseSpeed, gbc)
        this.add(lCruiseSpeed)
        //blanc (空白）
        gbc.update(1, 3, 1, 1, 1.0)
        // Fills cell (1,3) so row 3 keeps a cell under the second column of callsign. It has no
        // text and no border.
        val blanc13 = JLabel("", SwingConstants.CENTER)
        blanc13.preferredSize = Dimension(25, 20)
        gbLayout.setConstraints(blanc13, gbc)
        this.add(blanc13)
        gbc.update(2, 0, 1, 1, 1.0)
        gbLayout.setConstraints(lInstructedAlt, gbc)
        this.add(lInstructedAlt)
        gbc.update(2, 1, 1, 1, 1.0)
        gbLayout.setConstraints(lTempAlt, gbc)
        this.add(lTempAlt)
        gbc.update(3, 0, 1, 1, 3.0)
        gbLayout.setConstraints(lFixName, gbc)
        this.add(lFixName)
        gbc.update(3, 1, 1, 1, 3.0)
        gbLayout.setConstraints(lFixTime, gbc)
        this.add(lFixTime)
        gbc.update(3, 3, 1, 1, 3.0)
        gbLayout.setConstraints(lInstructedSpeed, gbc)
        this.add(lInstructedSpeed)
        // Route spans columns 4 and 5 and rows 0 and 1, so it sits beside fixName and fixTime and
        // is as tall as two normal rows.
        gbc.update(4, 0, 2, 2, 7.3)
        gbLayout.setConstraints(lRoute, gbc)
        this.add(lRoute)
        gbc.update(4, 2, 1, 1, 1.3)
        val blanc43 = JLabel("", SwingConstants.CENTER)
        blanc43.preferredSize = Dimension(32, 20)
        gbLayout.setConstraints(blanc43, gbc)
        this.add(blanc43)
        gbc.update(4, 3, 1, 1, 1.3)
        gbLayout.setConstraints(lInstructedHeading, gbc)
        this.add(lInstructedHeading)
        // memoLong fills column 5 for rows 2 and 3, directly under the part of Route in that
        // column.
        gbc.update(5, 2, 1, 2, 6.0)
        gbLayout.setConstraints(lMemoLong, gbc)
        this.add(lMemoLong)
        // arrivalAirport is alone in column 6, covering rows 0 and 1. Rows 2 and 3 of that column
        // stay empty.
        gbc.update(6, 0, 1, 2, 2.0)
        gbLayout.setConstraints(lArrivalAirport, gbc)
        this.add(lArrivalAirport)
    }
}
