/*
 * Holds one program record parsed by Gson, with every field nullable, and flattens it into an
 * Android Parcel. The nullable Boolean isuse goes first as a flag-plus-value pair of ints,
 * followed by nine strings. CREATOR reads back the same sequence, so adding or reordering a field
 * means changing both sides together.
 */
package kr.co.raltalin.videoplayer.model.home.vodlist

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
    val programid: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing isuse as two ints keeps three states apart: null is the single int 0, false is 1
        // then 0, and true is 1 then 1.
        if (isuse == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isuse) 1 else 0)
        }
        out.writeString(owndiv)
        out.writeString(corporator)
        out.writeString(programtitle)
        out.writeString(programcd)
        out.writeString(cpid)
        out.writeString(spSct)
        out.writeString(section)
        out.writeString(category)
        out.writeString(programid)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Program> {
            override fun createFromParcel(parcel: Parcel) = Program(
                run {
                    // Any non-zero second int decodes as true. The string arguments that follow
                    // are read positionally into owndiv through programid.
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                }, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Program>(size)
        }
    }
}
