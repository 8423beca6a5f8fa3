/*
 * Holds one program entry that Gson fills from JSON by the SerializedName keys, plus three
 * view-side fields, and writes all nine values into an Android Parcel so it can move between
 * components. The Parcel constructor must read fields in the same order that writeToParcel writes
 * them.
 */
package kr.co.raltalin.videoplayer.model.subscribe

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProgramsItem(
    @SerializedName("userno") val userno: String? = null,
    @SerializedName("regdatetime") val regdatetime: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("programid") val programid: String? = null,
    @SerializedName("img_url") val imgUrl: String? = null,
    @SerializedName("title") val title: String? = null,
    var viewType: Int = 0,
    var headerClick: String? = null,
    var genreClick: String = ""
) : Parcelable {
    /**
     * The last read is asserted non-null because genreClick is a non-null String, and
     * writeToParcel always writes a string in that slot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userno)
        parcel.writeString(regdatetime)
        parcel.writeString(type)
        parcel.writeString(programid)
        parcel.writeString(imgUrl)
        parcel.writeString(title)
        parcel.writeInt(viewType)
        parcel.writeString(headerClick)
        parcel.writeString(genreClick)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the static creator field when it rebuilds the object
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ProgramsItem> {
        override fun createFromParcel(parcel: Parcel): ProgramsItem {
            return ProgramsItem(parcel)
        }

        override fun newArray(size: Int): Array<ProgramsItem?> {
            return arrayOfNulls(size)
        }
    }
}
