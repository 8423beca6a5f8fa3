/*
 * Holds one program's descriptive strings, filled by Gson from the JSON keys named in each
 * annotation, and lets the object travel through an Android Parcel. writeToParcel writes the six
 * fields in constructor order and CREATOR reads them back in that same order, so any added or
 * reordered field must change both lists together.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Program(
    @SerializedName("corporator") val corporator: String? = null,
    @SerializedName("programtitle") val programtitle: String? = null,
    @SerializedName("programcd") val programcd: String? = null,
    @SerializedName("section") val section: String? = null,
    @SerializedName("fullprogramid") val fullprogramid: String? = null,
    @SerializedName("programid") val programid: String? = null
) : Parcelable {
    /**
     * Zero means no file descriptors are flattened into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null field is written as a null string and read back as null, so absent values survive the
     * round trip unchanged.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            this?.writeString(this@Program.corporator)
            this?.writeString(this@Program.programtitle)
            this?.writeString(this@Program.programcd)
            this?.writeString(this@Program.section)
            this?.writeString(this@Program.fullprogramid)
            this?.writeString(this@Program.programid)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Program> {
            override fun createFromParcel(parcel: Parcel) = Program(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<Program?> {
                return arrayOfNulls(size)
            }
        }
    }
}
