/*
 * Holds one playback log record, whose fields Gson fills from the JSON keys named in each
 * annotation, and lets it be passed inside Android Parcels. writeToParcel flattens the fields in
 * declaration order, with like preceded by a presence flag, and Creator.createFromParcel reads
 * them back in exactly that order. The two must change together, since Parcel values carry no
 * names and any mismatch shifts every later field. CREATOR hands that Creator to the framework.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a JSON object missing any key still
 * deserializes, and a call with no arguments yields an all-null record.
 */
data class Log15(
    @SerializedName("playdate")
    val playdate: String? = null,
    @SerializedName("playertype")
    val playertype: String? = null,
    @SerializedName("gender")
    val gender: String? = null,
    @SerializedName("os")
    val os: String? = null,
    @SerializedName("adlink")
    val adlink: String? = null,
    @SerializedName("like")
    val like: Int? = null,
    @SerializedName("cpid")
    val cpid: String? = null,
    @SerializedName("ip")
    val ip: String? = null,
    @SerializedName("section")
    val section: String? = null,
    @SerializedName("media")
    val media: String? = null,
    @SerializedName("version")
    val version: String? = null,
    @SerializedName("uuid")
    val uuid: String? = null,
    @SerializedName("tid")
    val tid: String? = null,
    @SerializedName("platform")
    val platform: String? = null,
    @SerializedName("referrer")
    val referrer: String? = null,
    @SerializedName("site")
    val site: String? = null,
    @SerializedName("trackpoint")
    val trackpoint: String? = null,
    @SerializedName("telco")
    val telco: String? = null,
    @SerializedName("clipid")
    val clipid: String? = null,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("age")
    val age: String? = null,
    @SerializedName("channelid")
    val channelid: String? = null,
    @SerializedName("programid")
    val programid: String? = null,
    @SerializedName("devicemodel")
    val devicemodel: String? = null
):Parcelable {

    // writeString can record null on its own, so only the Int field like needs a manual presence
    // flag.
    override fun writeToParcel(out: Parcel, flag: Int) = with(out) {
        writeString(playdate)
        writeString(playertype)
        writeString(gender)
        writeString(os)
        writeString(adlink)
        // a leading 0/1 marks whether like is present
        if(like == null) writeInt(0)
        else {
            // Example: like = 5 writes 1 then 5, while null writes only 0, so the reader must not
            // consume a second int in that case.
            writeInt(1)
            writeInt(like)
        }
        writeString(cpid)
        writeString(ip)
        writeString(section)
        writeString(media)
        writeString(version)
        writeString(uuid)
        writeString(tid)
        writeString(platform)
        writeString(referrer)
        writeString(site)
        writeString(trackpoint)
        writeString(telco)
        writeString(clipid)
        writeString(category)
        writeString(age)
        writeString(channelid)
        writeString(programid)
        writeString(devicemodel)
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Log15> {
        override fun createFromParcel(parcel: Parcel): Log15 {
            // Kotlin evaluates named arguments in the order they are written, so these reads run
            // top to bottom, matching the write order; for like, a flag of 0 yields null without
            // another read, and any other flag reads the next int.
            return Log15(
                playdate = parcel.readString(),
                playertype = parcel.readString(),
                gender = parcel.readString(),
                os = parcel.readString(),
                adlink = parcel.readString(),
                like = if (parcel.readInt() == 0) null else parcel.readInt(),
                cpid = parcel.readString(),
                ip = parcel.readString(),
                section = parcel.readString(),
                media = parcel.readString(),
                version = parcel.readString(),
                uuid = parcel.readString(),
                tid = parcel.readString(),
                platform = parcel.readString(),
                referrer = parcel.readString(),
                site = parcel.readString(),
                trackpoint = parcel.readString(),
                telco = parcel.readString(),
                clipid = parcel.readString(),
                category = parcel.readString(),
                age = parcel.readString(),
                channelid = parcel.readString(),
                programid = parcel.readString(),
                devicemodel = parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to fill when
         * unparceling arrays of Log15.
         */
        override fun newArray(size: Int): Array<Log15?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Log15> = Creator()
    }
}
