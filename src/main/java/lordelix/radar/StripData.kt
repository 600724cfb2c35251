/*
 * Holds the flight-strip fields for one radar entity and moves them between text display and a
 * binary stream. Strips are built either from radar data, which draws a fresh call sign from a
 * counter shared by all strips, or from a stream through readData. getStringInType renders any
 * single field as text for a given strip field type. writeData and readData must handle the same
 * fields in the same order, because the stream has no field tags.
 */
package lordelix.radar

import java.io.DataInput
import java.io.DataOutput

/**
 * [StripData]
 * レーダーで扱う運航票(ストリップ)の情報。
 *
 * @param entityID レーダーに表示されるエンティティのID
 */

class StripData(val entityID: Int) {
    /**
     * Links the radar data, copies its ID and ATC type, and assigns a call sign from the shared
     * counter. For example, the first strip built this way in the process gets "mc0001". Every
     * call advances the counter, even if the strip is later thrown away.
     */
    constructor(radarData: RadarData) : this(radarData.entityID) {
        this.radarData = radarData
        atcType = radarData.atcType
        callSign = "mc${getNextID()}"
    }

    /**
     * readData uses this constructor, so the call sign keeps "mc0000" and radarData stays null
     * unless the stream body overwrites the call sign.
     */
    constructor(entityID: Int, atcType: ATCType) : this(entityID) {
        this.atcType = atcType
    }

    // region variable
    var DepartureAirport = "" // 出発地("RJBB")
    var callSign = "mc0000" // コールサイン("ANA040")
    var squawk = Squawk(1200) // スコーク
    var aircraftType = "" //機種("B744")
    var aircraftEquipment = "" //機材("/W")
    var AlternativeAirport = "" // 目的地変更(備考欄に記載するもの)("AALT/ZSSS")
    var arrivalAirport = "" // 目的地("RJNA")
    var flightType = FlightType.VFR // 航空機の飛行種別(IFR,VFR等)
    var route = "" // 航行経路("ARERA DCT ARERB")
    var cruiseSpeed = 0 // 巡航速度
    var instructedAltitude = 280 // 指示高度(280)
    var tempAltitude = 250 // 指示一時高度(250)
    var instructedHeading = "000" // 方位("080")
    var instructedSpeed = 0 // 速度指示("200")
    var memoLong = "" // 備考欄(長)("TACAN 18/X Standby 8700 ABOVE FL300")
    var memoShort = "" // 備考欄(短)("ATE")
    var atcType = ATCType.NotUnderMyControl // ATCType
    var radarData: RadarData? = null
    //endregion

    var updatedList = hashSetOf<StripDataType>()

    /**
     * Enums render by their constant name. The four integer fields are zero-padded to three
     * digits: a cruise speed of 80 gives "080", while 1200 prints in full as "1200". The when must
     * cover every StripDataType, so a new type needs a branch here.
     */
    fun getStringInType(stripDataType: StripDataType): String = when (stripDataType) {
        StripDataType.DepartureAirport -> DepartureAirport
        StripDataType.CallSign -> callSign
        StripDataType.Squawk -> squawk.squawk.toString()
        StripDataType.AircraftType -> aircraftType
        StripDataType.AircraftEquipment -> aircraftEquipment
        StripDataType.AlternativeAirport -> AlternativeAirport
        StripDataType.ArrivalAirport -> arrivalAirport
        StripDataType.FlightType -> flightType.name
        StripDataType.Route -> route
        StripDataType.CruiseSpeed -> "%03d".format(cruiseSpeed)
        StripDataType.InstructedAltitude -> "%03d".format(instructedAltitude)
        StripDataType.TempAltitude -> "%03d".format(tempAltitude)
        StripDataType.InstructedHeading -> instructedHeading
        StripDataType.InstructedSpeed -> "%03d".format(instructedSpeed)
        StripDataType.MemoLong -> memoLong
        StripDataType.MemoShort -> memoShort
        StripDataType.AtcType -> atcType.name
    }

    /**
     * The entity ID, the flag and the ATC type are always written, so a receiver can update
     * control state without the full strip. The other fields follow only when the flag is true.
     * writeUTF throws UTFDataFormatException for a string over 65535 encoded bytes, which long
     * memos or routes could reach.
     */
    fun writeData(out: DataOutput, writeStripData: Boolean = true) {
        out.writeInt(this.entityID)
        out.writeBoolean(writeStripData)
        out.writeUTF(this@StripData.atcType.name)

        if (writeStripData) {
            out.writeUTF(this.DepartureAirport)
            out.writeUTF(this.callSign)
            out.writeInt(this.squawk.squawk)
            out.writeUTF(this.aircraftType)
            out.writeUTF(this.aircraftEquipment)
            out.writeUTF(this.AlternativeAirport)
            out.writeUTF(this.arrivalAirport)
            out.writeUTF(this.flightType.name)
            out.writeUTF(this.route)
            out.writeInt(this.cruiseSpeed)
            out.writeInt(this.instructedAltitude)
            out.writeInt(this.tempAltitude)
            out.writeUTF(this.instructedHeading)
            out.writeInt(this.instructedSpeed)
            out.writeUTF(this.memoLong)
            out.writeUTF(this.memoShort)
        }
    }
    companion object{

        /**
         * Mirrors writeData read for read. valueOf throws IllegalArgumentException on an unknown
         * ATC or flight type name, and a short stream throws EOFException.
         */
        fun readData(input: DataInput): StripData {
            val entityID = input.readInt()
            val readStripData = input.readBoolean()
            val atcType = ATCType.valueOf(input.readUTF())
            val retStrip = StripData(entityID, atcType)

            if (readStripData) {
                retStrip.DepartureAirport = input.readUTF()
                retStrip.callSign = input.readUTF()
                retStrip.squawk = Squawk(input.readInt())
                retStrip.aircraftType = input.readUTF()
                retStrip.aircraftEquipment = input.readUTF()
                retStrip.AlternativeAirport = input.readUTF()
                retStrip.arrivalAirport = input.readUTF()
                retStrip.flightType = FlightType.valueOf(input.readUTF())
                retStrip.route = input.readUTF()
                retStrip.cruiseSpeed = input.readInt()
                retStrip.instructedAltitude = input.readInt()
                retStrip.tempAltitude = input.readInt()
                retStrip.instructedHeading = input.readUTF()
                retStrip.instructedSpeed = input.readInt()
                retStrip.memoLong = input.readUTF()
                retStrip.memoShort = input.readUTF()
            }
            return retStrip
        }

        private var nextID = 1
        /**
         * Returns the current value padded to four digits, then advances the counter. At 9999 it
         * returns "9999", and the increment to 10000 resets it to 0. The next result is therefore
         * "0000", even though counting first started at 1.
         */
        fun getNextID(): String {
            val ret = "%04d".format(nextID)
            if(++nextID > 9999) nextID = 0
            return ret
        }

    }


}
