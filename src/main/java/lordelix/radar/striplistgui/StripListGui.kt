package lordelix.radar.striplistgui

import lordelix.modcore.PacketHandlerAPM
import lordelix.radar.StripData
import lordelix.radar.StripDataType
import lordelix.radar.artsdisplay.ArtsDisplayTile
import lordelix.radar.system.syncmessage.StripDataWriteSync

import java.awt.BorderLayout
import java.awt.GraphicsEnvironment
import java.util.HashMap
import java.util.LinkedHashMap

import javax.swing.BoxLayout
import javax.swing.JFrame
import javax.swing.JPanel
import javax.swing.JScrollPane
import javax.swing.SwingUtilities
import javax.swing.WindowConstants

//ARTSディスプレイの運航票(ストリップ)一覧ウィンドウ。
//StripPanelGuideの下にストリップ1枚ごとにStripPanelを並べる。
//一覧の中身と送信待ちはSwingの外で持ち、Swingの部品はopen()でウィンドウを作るときだけ(画面があるときだけ)作る。
class StripListGui(val tile: ArtsDisplayTile) {

    /**
     * The strips listed, by entity ID, in the order they were added.
     */
    val strips = LinkedHashMap<Int, StripData>()

    /**
     * Writes waiting for sendRequests. A newer write of the same field of the same strip replaces
     * the older one, so a burst of caret events sends only the last text.
     */
    private val requests = LinkedHashMap<Pair<Int, StripDataType>, StripDataWriteSync>()

    // Swing side, touched on the event dispatch thread only
    private var frame: JFrame? = null
    private var stripsPanel: JPanel? = null
    private val panels = HashMap<Int, StripPanel>()

    /**
     * Makes and shows the window, where there is a display.
     */
    fun open() {
        if (GraphicsEnvironment.isHeadless()) return
        // Copied on the caller's thread, because the strips may change again before the event
        // thread runs.
        val shown = LinkedHashMap(strips)
        SwingUtilities.invokeLater {
            val list = JPanel()
            list.layout = BoxLayout(list, BoxLayout.Y_AXIS)
            list.add(StripPanelGuide())
            // Kept at the top of the view, so the panels keep their own height when they are few.
            val view = JPanel(BorderLayout())
            view.add(list, BorderLayout.NORTH)
            val window = JFrame("Strip List")
            window.defaultCloseOperation = WindowConstants.DISPOSE_ON_CLOSE
            window.contentPane.add(JScrollPane(view))
            window.setSize(800, 500)
            frame = window
            stripsPanel = list
            // Updates posted before this point found stripsPanel null and did nothing, so this
            // copy is what fills the list.
            showStrips(shown)
            window.isVisible = true
        }
    }

    fun addStrip(addStrip: Map<Int, StripData>) {
        strips.putAll(addStrip)
        updateWindow()
    }

    fun delStrip(delStrip: List<Int>) {
        for (entityID in delStrip) {
            strips.remove(entityID)
        }
        updateWindow()
    }

    /**
     * Shows on their panels the changes the strips of these entities have in their updatedList. It waits
     * for the event thread, since the next message would add to an updatedList the panel is reading.
     */
    fun syncByEntityIDs(entityIDs: Set<Int>) {
        if (GraphicsEnvironment.isHeadless()) return
        // invokeAndWait must not be called on the event dispatch thread itself, where it throws.
        SwingUtilities.invokeAndWait {
            for (entityID in entityIDs) {
                panels[entityID]?.flash()
            }
        }
    }

    /**
     * Uses the same lock as sendRequests, so a write cannot land between sending and clear().
     */
    @Synchronized
    fun requestSend(message: StripDataWriteSync) {
        requests[Pair(message.entityID, message.dataType)] = message
    }

    /**
     * Sends the waiting writes to the server, oldest first.
     */
    @Synchronized
    fun sendRequests() {
        for (message in requests.values) {
            PacketHandlerAPM.sendPacketServer(message)
        }
        // Cleared under the lock, so each queued write is sent exactly once.
        requests.clear()
    }

    /**
     * Sends what is still waiting and closes the window.
     */
    fun dispose() {
        // Sent before the headless check, so pending writes go out even when there is no window.
        sendRequests()
        if (GraphicsEnvironment.isHeadless()) return
        SwingUtilities.invokeLater {
            frame?.dispose()
            // With stripsPanel cleared, later showStrips calls return without touching the
            // disposed frame.
            frame = null
            stripsPanel = null
            panels.clear()
        }
    }

    private fun updateWindow() {
        if (GraphicsEnvironment.isHeadless()) return
        // The window gets a copy, as the list may change again before the event thread runs.
        val shown = LinkedHashMap(strips)
        SwingUtilities.invokeLater { showStrips(shown) }
    }

    // Makes the panels match the strips: drops the panels of strips gone or replaced, and adds one
    // panel at the bottom for each new strip.
    private fun showStrips(shown: Map<Int, StripData>) {
        val list = stripsPanel ?: return
        val iterator = panels.entries.iterator()
        while (iterator.hasNext()) {
            val (entityID, panel) = iterator.next()
            // This is an identity comparison. A strip replaced by a new object, even an equal one,
            // gets a new panel. A strip that is gone gives null, so its panel is dropped.
            if (shown[entityID] !== panel.stripData) {
                list.remove(panel)
                iterator.remove()
            }
        }
        // New panels go at the bottom, so a replaced strip moves to the end of the list.
        for ((entityID, strip) in shown) {
            if (!panels.containsKey(entityID)) {
                val panel = StripPanel(this, strip)
                panels[entityID] = panel
                list.add(panel)
            }
        }
        // revalidate lays out the changed children again, and repaint clears the area of removed
        // panels.
        list.revalidate()
        list.repaint()
    }
}
