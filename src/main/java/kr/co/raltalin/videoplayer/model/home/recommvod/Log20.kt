/*
 * Holds one playback log record whose fields Gson fills from JSON keys given by the SerializedName
 * annotations, and lets that record be passed through an Android Parcel. writeToParcel writes the
 * fields in constructor order. The Creator reads them back in that same order to rebuild the
 * object. The one Int field is written with an extra presence flag so that null can survive the
 * round trip.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a JSON key that is absent stays null.
 */
data class Log20 (

 @SerializedName("ispay") val ispay : String? = null,
 @SerializedName("gender") val gender : String? = null,
 @SerializedName("vodtype") val vodtype : String? = null,
 @SerializedName("section") val section : String? = null,
 @SerializedName("media") val media : String? = null,
 @SerializedName("uuid") val uuid : String? = null,
 @SerializedName("tid") val tid : String? = null,
 @SerializedName("platform") val platform : String? = null,
 @SerializedName("telco") val telco : String? = null,
 @SerializedName("programid") val programid : String? = null,
 @SerializedName("firstplay") val firstplay : String? = null,
 @SerializedName("devicemodel") val devicemodel : String? = null,
 @SerializedName("playdate") val playdate : String? = null,
 @SerializedName("playertype") val playertype : String? = null,
 @SerializedName("os") val os : String? = null,
 @SerializedName("adlink") val adlink : String? = null,
 @SerializedName("like") val like : Int? = null,
 @SerializedName("cpid") val cpid : String? = null,
 @SerializedName("ip") val ip : String? = null,
 @SerializedName("version") val version : String? = null,
 @SerializedName("referrer") val referrer : String? = null,
 @SerializedName("site") val site : String? = null,
 @SerializedName("trackpoint") val trackpoint : String? = null,
 @SerializedName("clipid") val clipid : String? = null,
 @SerializedName("category") val category : String? = null,
 @SerializedName("age") val age : String? = null,
 @SerializedName("channelid") val channelid : String? = null

) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Log20> = Creator()
    }

    class Creator : Parcelable.Creator<Log20> {
        /**
         * Arguments are read in the order writeToParcel wrote them. For like, a flag int comes
         * first: 0 gives null without a second read, and any other value reads the next int. For
         * example, like = 5 is stored as 1 then 5, and reads back as 5.
         */
        override fun createFromParcel(parcel: Parcel) = Log20(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int) = arrayOfNulls<Log20>(size)
    }


    // Zero means the parcel carries no file descriptors.
    override fun describeContents() = 0


    // Each write must keep its position matching createFromParcel, because moving one line would
    // shift every later value into the wrong field.
    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeString(ispay)
        out.writeString(gender)
        out.writeString(vodtype)
        out.writeString(section)
        out.writeString(media)
        out.writeString(uuid)
        out.writeString(tid)
        out.writeString(platform)
        out.writeString(telco)
        out.writeString(programid)
        out.writeString(firstplay)
        out.writeString(devicemodel)
        out.writeString(playdate)
        out.writeString(playertype)
        out.writeString(os)
        out.writeString(adlink)
        // presence flag followed by the value
        if(like == null){
            out.writeInt(0)
        } else{
            out.writeInt(1)
            out.writeInt(like)
        }
        // The ten strings from here on match the last ten constructor arguments, from cpid to
        // channelid.
        out.writeString(cpid)
        out.writeString(ip)
        out.writeString(version)
        out.writeString(referrer)
        out.writeString(site)
        out.writeString(trackpoint)
        out.writeString(clipid)
        out.writeString(category)
        out.writeString(age)
        out.writeString(channelid)
    }
}
