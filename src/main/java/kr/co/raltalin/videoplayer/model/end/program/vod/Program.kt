/*
 * Carries program descriptors mapped by Gson and flattens them into a parcel as one nullable
 * Boolean followed by ten nullable strings. The reading constructor and writeToParcel must list
 * the fields in the same order. A Parcel stores no field names, so swapping two entries would
 * silently shift every later string.
 */
package kr.co.raltalin.videoplayer.model.end.program.vod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Program(
    @SerializedName("isuse")
    val isuse: Boolean? = null,
    @SerializedName("owndiv")
    val owndiv: String? = null,
    @SerializedName("corporator")
    val corporator: String? = null,
    @SerializedName("programtitle")
    val programtitle: String? = null,
    @SerializedName("programcd")
    val programcd: String? = null,
    @SerializedName("cpid")
    val cpid: String? = null,
    @SerializedName("sp_sct")
    val spSct: String? = null,
    @SerializedName("section")
    val section: String? = null,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("programid")
    val programid: String? = null,
    @SerializedName("pgmsct")
    val pgmsct: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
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
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (isuse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isuse) 1 else 0)
        }
        // The strings need no separate marker because Parcel.writeString and readString carry null
        // themselves.
        parcel.writeString(owndiv)
        parcel.writeString(corporator)
        parcel.writeString(programtitle)
        parcel.writeString(programcd)
        parcel.writeString(cpid)
        parcel.writeString(spSct)
        parcel.writeString(section)
        parcel.writeString(category)
        parcel.writeString(programid)
        parcel.writeString(pgmsct)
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
