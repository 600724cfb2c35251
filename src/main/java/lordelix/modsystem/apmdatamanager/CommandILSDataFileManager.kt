package lordelix.modsystem.apmdatamanager

import lordelix.modsystem.navigation.NavRadioData
import lordelix.modsystem.navigation.frequency.FrequencyID
import lordelix.modsystem.navigation.ils.CommandILSManager
import lordelix.modsystem.navigation.ils.ILSData
import net.minecraftforge.common.DimensionManager
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.xml.sax.SAXException
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import javax.xml.transform.OutputKeys
import javax.xml.transform.Transformer
import javax.xml.transform.TransformerConfigurationException
import javax.xml.transform.TransformerException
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
   * left empty; a parse or IO failure is only printed.
   */
  @JvmStatic
  fun loadILSData() {
    CommandILSManager.centerList.clear()

    val dataFile = File(getSaveDir(), defaultFileName)
    if (dataFile.exists() == false) return

    val factory = DocumentBuilderFactory.newInstance()
    // the data file never uses a DOCTYPE, so reject one to keep external entities out
    try {
      factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
    } catch (e: ParserConfigurationException) {
      e.printStackTrace()
    }
    var document: Document? = null
    try {
      val builder: DocumentBuilder = factory.newDocumentBuilder()
      document = builder.parse(dataFile)
    } catch (e: ParserConfigurationException) {
      e.printStackTrace()
    } catch (e: SAXException) {
      e.printStackTrace()
    } catch (e: IOException) {
      e.printStackTrace()
    }
    val document1 = document ?: return

    val tagTree: Element = document1.documentElement
    val node = tagTree.getElementsByTagName("ILSPointList").item(0) as Element
    val data = node.getElementsByTagName("ILSPointData")

    for (i in 0 until data.length) {
      val element = data.item(i) as Element
      val freqencyID = element.getAttribute("freqencyID").toInt()
      val posX = element.getAttribute("posX").toDouble()
      val posY = element.getAttribute("posY").toDouble()
      val posZ = element.getAttribute("posZ").toDouble()
      val name = element.textContent
      val pointData: NavRadioData
      if (element.getAttribute("isILSData").toBoolean()) {
        pointData = ILSData(name, posX, posY, posZ, element.getAttribute("Ang").toDouble(), FrequencyID(freqencyID))
      } else {
        pointData = NavRadioData(name, posX, posY, posZ, FrequencyID(freqencyID))
      }
      // The point's name is its key, as /ILS RegisterThisPos stores it.
      CommandILSManager.centerList[name] = pointData
    }
  }

  /**
   * Rewrites the whole file from the given list.
   */
  fun writeILSData(centerList: HashMap<String, NavRadioData>) {

    val factory = DocumentBuilderFactory.newInstance()
    var builder: DocumentBuilder? = null
    try {
      builder = factory.newDocumentBuilder()
    } catch (e: ParserConfigurationException) {
      e.printStackTrace()
    }
    assert(builder != null)

    val builder1 = builder!!
    val domImpl = builder1.domImplementation
    val document = domImpl.createDocument("", "Data", null)
    val tagList = document.documentElement
    val elementFileFormat = document.createElement("FileFormat")
    elementFileFormat.setAttribute("Version", "1")
    tagList.appendChild(elementFileFormat)

    val elementPointList = document.createElement("ILSPointList")
    for (data in centerList.values) {
      val elementPoint = document.createElement("ILSPointData")
      elementPoint.setAttribute("freqencyID", data.frequencyID.ID.toString())
      elementPoint.setAttribute("posX", data.x.toString())
      elementPoint.setAttribute("posY", data.y.toString())
      elementPoint.setAttribute("posZ", data.z.toString())
      elementPoint.appendChild(document.createTextNode(data.name))
      // isILSData is written for every entry, but Ang only for ILS entries.
      elementPoint.setAttribute("isILSData", (data is ILSData).toString())
      if (data is ILSData) {
        elementPoint.setAttribute("Ang", data.AngDeg.toString())
      }

      elementPointList.appendChild(elementPoint)
    }

    tagList.appendChild(elementPointList)

    val transFactory = TransformerFactory.newInstance()
    var transformer: Transformer? = null
    try {
      transformer = transFactory.newTransformer()
      transformer.setOutputProperty(OutputKeys.INDENT, "yes")
      transformer.setOutputProperty(OutputKeys.METHOD, "xml")
    } catch (e: TransformerConfigurationException) {
      e.printStackTrace()
    }

    val saveDir = getSaveDir()
    saveDir.mkdirs()

    val source = DOMSource(document)
    val newXML = File(saveDir, defaultFileName)
    var os: FileOutputStream? = null
    newXML.createNewFile()
    try {
      os = FileOutputStream(newXML)
      val result = StreamResult(os)
      try {
        assert(transformer != null)
        transformer!!.transform(source, result)
      } catch (e: TransformerException) {
        e.printStackTrace()
      }

      os.flush()
      os.close()
    } catch (e: FileNotFoundException) {
      e.printStackTrace()
    }
  }
}
