/*
 * Describes a program with six nullable string fields filled by Gson from the annotated JSON keys,
 * and sends them through a Parcel in declaration order.
 */
package kr.co.raltalin.videoplayer.model.end.program.live

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * All parameters default to null, so a Program can be built empty, and Kotlin generates a
 * no-argument constructor.
 */
class Program(
    @field:SerializedName("corporator")
    val corporator: String? = null,
    @field:SerializedName("programtitle")
    val programtitle: String? = null,
    @field:SerializedName("thumbimg")
    val thumbimg: String? = null,
    @field:SerializedName("section")
    val section: String? = null,
    @field:SerializedName("channelid")
    val channelid: String? = null,
    @field:SerializedName("programid")
    val programid: String? = null,
) : Parcelable{
    /**
     * Reads the six strings in the exact order writeToParcel writes them; readString returns null
     * wherever null was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * A new field must be added at the same position here and in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(corporator)
        parcel.writeString(programtitle)
        parcel.writeString(thumbimg)
        parcel.writeString(section)
        parcel.writeString(channelid)
        parcel.writeString(programid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Program> {
        override fun createFromParcel(parcel: Parcel): Program {
            return Program(parcel)
        }

        override fun newArray(size: Int): Array<Program?> {
            return arrayOfNulls(size)
        }
    }
}
