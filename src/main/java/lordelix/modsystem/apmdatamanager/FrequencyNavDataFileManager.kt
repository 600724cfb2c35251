/*
 * Stores navigation radio stations in an XML file under the world save's AirportMod folder, keyed
 * first by frequency ID and then by integer block position. Loading moves an older folder name to
 * the current one, prefers the current file name over an older one, and writes an empty file when
 * neither exists; it then builds an ILSData or a NavRadioData for each entry. Saving rebuilds the
 * whole document as format version 2 with an isILSData flag on every entry. Loading and saving
 * share the element and attribute names exactly, so a rename in one must be made in the other.
 */
package lordelix.modsystem.apmdatamanager

import lordelix.modsystem.navigation.NavRadioData
import lordelix.modsystem.navigation.frequency.FrequencyID
import lordelix.modsystem.navigation.ils.ILSData
import lordelix.util.Vec3I
import net.minecraftforge.common.DimensionManager
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.xml.sax.SAXException
import java.io.ByteArrayOutputStream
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

object FrequencyNavDataFileManager {
  var olddefaultFileName = "LandPointData.xml"
  var defaultFileName = "NavPointData.xml"
  /**
   * This is evaluated once, when the object is first initialised, so it keeps the save root that
   * was current at that moment.
   */
  val defaultSaveDir = File(DimensionManager.getCurrentSaveRootDirectory(), "AirportMod/")
  /**
   * Returns a map from frequency ID to a map of position to station. Parse and I/O errors are only
   * printed, which leaves document null, so the !! below then throws instead of returning an empty
   * map.
   */
  fun loadFreqNavData(): HashMap<Int, HashMap<Vec3I, NavRadioData>> {
    var factory = DocumentBuilderFactory.newInstance()
    // the data file never uses a DOCTYPE, so reject one to keep external entities out
    try {
      factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
    } catch (e: ParserConfigurationException) {
      e.printStackTrace()
    }
    var builder: DocumentBuilder? = null
    try {
      builder = factory.newDocumentBuilder()
    } catch (e: ParserConfigurationException) {
      e.printStackTrace()
    }
    var document: Document? = null
    try {

      // A folder under the older name "AirpotMod/" is renamed to defaultSaveDir if it exists,
      // before anything is read from it.
      val oldDir = File(DimensionManager.getCurrentSaveRootDirectory(), "AirpotMod/")

      val saveDir = defaultSaveDir
      //rename old dir
      if (oldDir.exists()) {
        oldDir.renameTo(saveDir)
      }

      saveDir.mkdirs()

      var fileName = defaultFileName
      var dataFile = File(saveDir, fileName)
      // The current file name wins. An older-named file is read where it lies and is not renamed.
      // If neither file exists, an empty version-2 file is written under the current name and then
      // parsed.
      if (dataFile.exists() == false) {
        val oldDataFile = File(saveDir, olddefaultFileName)
        if (oldDataFile.exists()) {
          dataFile = oldDataFile
        } else {
          writeFreqNavData(saveDir, fileName, emptyData)
        }

      }

      assert(builder != null)
      document = builder!!.parse(dataFile)


    } catch (e: SAXException) {
      e.printStackTrace()
    } catch (e: IOException) {
      e.printStackTrace()
    }

    assert(document != null)

    var tagTree: Element = document!!.documentElement
    val formatVersionTag = tagTree.getElementsByTagName("FileFormat")
    // The version comes from the first FileFormat element. A missing element fails the cast, and a
    // missing attribute gives "", which fails toInt.
    var formatVersion: Int = (formatVersionTag.item(0) as Element).getAttribute("Version").toInt()

    var node = tagTree.getElementsByTagName("FreqencyList").item(0) as Element
    val data = node.getElementsByTagName("FreqencyUseData")
    var ilsUseMap = HashMap<Int, HashMap<Vec3I, NavRadioData>>()

    for (i in 0 until data.length) {
      val element = data.item(i) as Element
      val freqencyID = element.getAttribute("freqencyID").toInt()
      val posX = element.getAttribute("posX").toInt()
      val posY = element.getAttribute("posY").toInt()
      val posZ = element.getAttribute("posZ").toInt()
      var name = element.textContent
      val freqData: NavRadioData
      // Files below version 2 have no isILSData flag, so every entry in them becomes an ILSData
      // and must carry Ang. In version 2, "true" gives an ILSData, while any other value or a
      // missing flag gives a NavRadioData. For example, a version-1 entry with Ang="90" loads as
      // an ILS.
      if (element.getAttribute("isILSData").toBoolean() || formatVersion < 2) {
        freqData = ILSData(name, posX.toDouble(), posY.toDouble(), posZ.toDouble(), element.getAttribute("Ang").toDouble(), FrequencyID(freqencyID))
      } else {
        freqData = NavRadioData(name, posX.toDouble(), posY.toDouble(), posZ.toDouble(), FrequencyID(freqencyID))
      }
      // Entries are grouped by frequency. A later entry with the same frequency and position
      // replaces the earlier one.
      var freqDatas = ilsUseMap[freqencyID]
      if (freqDatas == null) {
        freqDatas = HashMap<Vec3I, NavRadioData>()
        ilsUseMap[freqencyID] = freqDatas
      }

      // The key is built from the integer attributes, while the station itself receives the same
      // values as doubles.
      freqDatas[Vec3I(posX, posY, posZ)] = freqData
    }
    return ilsUseMap
  }

  /**
   * Writes to the same directory and file name that loadFreqNavData reads first.
   */
  fun <T : NavRadioData> writeFreqNavData(ilsUseMap: HashMap<Int, HashMap<Vec3I, T>>) {
    writeFreqNavData(defaultSaveDir, defaultFileName, ilsUseMap)
  }

  fun <T : NavRadioData> writeFreqNavData(saveDir: File, fileName: String?, ilsUseMap: HashMap<Int, HashMap<Vec3I, T>>) {

    val factory = DocumentBuilderFactory.newInstance()
    var builder: DocumentBuilder? = null
    try {
      builder = factory.newDocumentBuilder()
    } catch (e: ParserConfigurationException) {
      e.printStackTrace()
    }
    assert(builder != null)

    val domImpl = builder!!.domImplementation
    val document = domImpl.createDocument("", "Data", null)
    val tagList = document.documentElement
    var elementFileFormat = document.createElement("FileFormat")
    // Writing version 2 makes loadFreqNavData honour the isILSData flag rather than treating every
    // entry as an ILS.
    elementFileFormat.setAttribute("Version", "2")
    tagList.appendChild(elementFileFormat)

    var elementILSList = document.createElement("FreqencyList")
    for ((freqencyID, map) in ilsUseMap) {
      for ((pos, data) in map) {
        val elementILS = document.createElement("FreqencyUseData")
        elementILS.setAttribute("freqencyID", freqencyID.toString())
        elementILS.setAttribute("posX", pos.x.toString())
        elementILS.setAttribute("posY", pos.y.toString())
        elementILS.setAttribute("posZ", pos.z.toString())
        elementILS.appendChild(document.createTextNode(data.name))
        // The flag is written for every entry, but Ang is written only for ILS entries, which is
        // the only case that reads it back.
        elementILS.setAttribute("isILSData", (data is ILSData).toString())
        if (data is ILSData) {
          elementILS.setAttribute("Ang", data.AngDeg.toString())
        }

        elementILSList.appendChild(elementILS)
      }

    }

    tagList.appendChild(elementILSList)

    val transFactory = TransformerFactory.newInstance()
    var transformer: Transformer? = null
    try {
      transformer = transFactory.newTransformer()
      transformer.setOutputProperty(OutputKeys.INDENT, "yes")
      transformer.setOutputProperty(OutputKeys.METHOD, "xml")
    } catch (e: TransformerConfigurationException) {
      e.printStackTrace()
    }

    saveDir.mkdirs()

    val source = DOMSource(document)
    val newXML = File(saveDir, fileName)
    var os: FileOutputStream? = null
    // This creates an empty file only when none exists, so a brand-new file stays empty if the
    // transform below fails.
    newXML.createNewFile()
    try {
      // The document is transformed in memory first, so a failed transform leaves the file as it
      // was; opening the stream then truncates it, and the whole file is rewritten on each save.
      val buffer = ByteArrayOutputStream()
      val result = StreamResult(buffer)
      try {
        assert(transformer != null)
        transformer!!.transform(source, result)
      } catch (e: TransformerException) {
        e.printStackTrace()
        return
      }
      os = FileOutputStream(newXML)
      buffer.writeTo(os)

      os.flush()
      os.close()
    } catch (e: FileNotFoundException) {
      e.printStackTrace()
    }


  }

  /**
   * Used only to seed a missing data file. Its ILSData type argument satisfies the NavRadioData
   * bound of writeFreqNavData.
   */
  private val emptyData = HashMap<Int, HashMap<Vec3I, ILSData>>()
}
