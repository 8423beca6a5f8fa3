/*
 * Carries 27 nullable values filled by Gson from the annotated JSON keys and makes them
 * Parcelable. All of them are strings except like, which is a nullable Int. writeToParcel and the
 * Parcel constructor walk the fields in one fixed order, and CREATOR rebuilds instances by calling
 * that constructor. The two sequences must therefore change together.
 */
package kr.co.raltalin.videoplayer.model.end.program.live

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor for this
 * class.
 */
class Log20(
    @field:SerializedName("ispay")
    val ispay: String? = null,
    @field:SerializedName("gender")
    val gender: String? = null,
    @field:SerializedName("vodtype")
    val vodtype: String? = null,
    @field:SerializedName("section")
    val section: String? = null,
    @field:SerializedName("media")
    val media: String? = null,
    @field:SerializedName("uuid")
    val uuid: String? = null,
    @field:SerializedName("tid")
    val tid: String? = null,
    @field:SerializedName("platform")
    val platform: String? = null,
    @field:SerializedName("telco")
    val telco: String? = null,
    @field:SerializedName("programid")
    val programid: String? = null,
    @field:SerializedName("firstplay")
    val firstplay: String? = null,
    @field:SerializedName("devicemodel")
    val devicemodel: String? = null,
    @field:SerializedName("playdate")
    val playdate: String? = null,
    @field:SerializedName("playertype")
    val playertype: String? = null,
    @field:SerializedName("os")
    val os: String? = null,
    @field:SerializedName("adlink")
    val adlink: String? = null,
    @field:SerializedName("like")
    val like: Int? = null,
    @field:SerializedName("cpid")
    val cpid: String? = null,
    @field:SerializedName("ip")
    val ip: String? = null,
    @field:SerializedName("version")
    val version: String? = null,
    @field:SerializedName("referrer")
    val referrer: String? = null,
    @field:SerializedName("site")
    val site: String? = null,
    @field:SerializedName("trackpoint")
    val trackpoint: String? = null,
    @field:SerializedName("clipid")
    val clipid: String? = null,
    @field:SerializedName("category")
    val category: String? = null,
    @field:SerializedName("age")
    val age: String? = null,
    @field:SerializedName("channelid")
    val channelid: String? = null,
) : Parcelable {
    // Reads 16 strings, then the like marker and its value, then 10 strings. Each read must line
    // up with the matching write, or every later field shifts.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    // The order of writes here defines the layout that the Parcel constructor expects.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ispay)
        parcel.writeString(gender)
        parcel.writeString(vodtype)
        parcel.writeString(section)
        parcel.writeString(media)
        parcel.writeString(uuid)
        parcel.writeString(tid)
        parcel.writeString(platform)
        parcel.writeString(telco)
        parcel.writeString(programid)
        parcel.writeString(firstplay)
        parcel.writeString(devicemodel)
        parcel.writeString(playdate)
        parcel.writeString(playertype)
        parcel.writeString(os)
        parcel.writeString(adlink)
        // A Parcel int has no null form, so a marker comes first: like = 5 writes 1 then 5, while
        // null writes only 0, and the reader then skips the value read.
        if (like == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // like is a val with no custom getter, so the null check above smart-casts it to Int
            // here.
            parcel.writeInt(like)
        }
        // The 10 strings after like follow the same order as the constructor's last 10 reads.
        parcel.writeString(cpid)
        parcel.writeString(ip)
        parcel.writeString(version)
        parcel.writeString(referrer)
        parcel.writeString(site)
        parcel.writeString(trackpoint)
        parcel.writeString(clipid)
        parcel.writeString(category)
        parcel.writeString(age)
        parcel.writeString(channelid)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR exposes the static field that the Parcelable contract requires
    // for rebuilding instances.
    companion object CREATOR : Parcelable.Creator<Log20> {
        override fun createFromParcel(parcel: Parcel): Log20 {
            return Log20(parcel)
        }

        override fun newArray(size: Int): Array<Log20?> {
            return arrayOfNulls(size)
        }
    }

}
