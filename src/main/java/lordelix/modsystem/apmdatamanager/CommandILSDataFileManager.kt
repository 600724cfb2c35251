package lordelix.modsystem.apmdatamanager

import lordelix.modsystem.navigation.NavRadioData
import lordelix.modsystem.navigation.frequency.FrequencyID
import lordelix.modsystem.navigation.ils.CommandILSManager
import lordelix.modsystem.navigation.ils.ILSData
import net.minecraftforge.common.DimensionManager
import org.w3c.dom.Element
import java.io.ByteArrayOutputStream
import java.io.File
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult

/**
 * Persists the named ILS points of "/ILS RegisterThisPos" (CommandILSManager.centerList) as XML,
 * beside the nav data file in the "AirportMod/" folder under the current save root. The reader
 * and writer must use the same tag and attribute names.
 */
object CommandILSDataFileManager {
  val defaultFileName = "CommandILSPointData.xml"

  /**
   * Looked up on each use, so it follows the world that is running.
   */
  private fun getSaveDir() = File(DimensionManager.getCurrentSaveRootDirectory(), "AirportMod/")

  /**
   * Replaces CommandILSManager.centerList with the points in the file. With no file the list is
   * left empty.
   */
  @JvmStatic
  fun loadILSData() {
    // Cleared before the file check, so a missing or unreadable file leaves no points from an
    // earlier world.
    CommandILSManager.centerList.clear()

    val dataFile = File(getSaveDir(), defaultFileName)
    if (dataFile.exists() == false) return

    val factory = DocumentBuilderFactory.newInstance()
    // the data file never uses a DOCTYPE, so reject one to keep external entities out
    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
    // A parse or IO failure is only printed, and the list stays empty.
    val tagTree: Element = try {
      factory.newDocumentBuilder().parse(dataFile).documentElement
    } catch (e: Exception) {
      e.printStackTrace()
      return
    }
    // The first ILSPointList is read. A file without one throws here, outside the try.
    val node = tagTree.getElementsByTagName("ILSPointList").item(0) as Element
    val data = node.getElementsByTagName("ILSPointData")

    for (i in 0 until data.length) {
      val element = data.item(i) as Element
      // Attributes are parsed with no fallback: a missing or malformed number throws, and the
      // points read before it stay in the list.
      val freqencyID = FrequencyID(element.getAttribute("freqencyID").toInt())
      val posX = element.getAttribute("posX").toDouble()
      val posY = element.getAttribute("posY").toDouble()
      val posZ = element.getAttribute("posZ").toDouble()
      // The name is all the text inside the element.
      val name = element.textContent
      // The point's name is its key, as /ILS RegisterThisPos stores it.
      CommandILSManager.centerList[name] = if (element.getAttribute("isILSData").toBoolean()) {
        // Reached only when isILSData is "true" in any case. Anything else, a missing attribute
        // included, gives a NavRadioData.
        ILSData(name, posX, posY, posZ, element.getAttribute("Ang").toDouble(), freqencyID)
      } else {
        NavRadioData(name, posX, posY, posZ, freqencyID)
      }
    }
  }

  /**
   * Rewrites the whole file from the given list.
   */
  fun writeILSData(centerList: HashMap<String, NavRadioData>) {
    val document = DocumentBuilderFactory.newInstance().newDocumentBuilder().domImplementation.createDocument("", "Data", null)
    val tagList = document.documentElement
    val elementFileFormat = document.createElement("FileFormat")
    // Written, but loadILSData never reads it.
    elementFileFormat.setAttribute("Version", "1")
    tagList.appendChild(elementFileFormat)

    val elementPointList = document.createElement("ILSPointList")
    // The order follows HashMap iteration, so it can change between saves. Names are keys, so none
    // repeat.
    for (data in centerList.values) {
      val elementPoint = document.createElement("ILSPointData")
      elementPoint.setAttribute("freqencyID", data.frequencyID.ID.toString())
      elementPoint.setAttribute("posX", data.x.toString())
      elementPoint.setAttribute("posY", data.y.toString())
      elementPoint.setAttribute("posZ", data.z.toString())
      // The name is stored as text, so loadILSData reads it back through textContent. The
      // transformer escapes any XML characters.
      elementPoint.appendChild(document.createTextNode(data.name))
      // isILSData is written for every entry, but Ang only for ILS entries.
      elementPoint.setAttribute("isILSData", (data is ILSData).toString())
      if (data is ILSData) {
        elementPoint.setAttribute("Ang", data.AngDeg.toString())
      }
      elementPointList.appendChild(elementPoint)
    }
    tagList.appendChild(elementPointList)

    val transformer = TransformerFactory.newInstance().newTransformer()
    transformer.setOutputProperty(OutputKeys.INDENT, "yes")
    transformer.setOutputProperty(OutputKeys.METHOD, "xml")
    val saveDir = getSaveDir()
    // Made here because the folder may not exist yet in a new world.
    saveDir.mkdirs()
    // Transformed in memory first, so a failed transform leaves the file as it was.
    val buffer = ByteArrayOutputStream()
    transformer.transform(DOMSource(document), StreamResult(buffer))
    // Replaces the whole file. Only the points in centerList remain.
    File(saveDir, defaultFileName).writeBytes(buffer.toByteArray())
  }
}
