/*
 * Describes one program tied to a related-content response, filled by Gson from the annotated JSON
 * keys and passed between Android components as a Parcelable. The parcel starts with the nullable
 * isuse flag, followed by the nine strings in declaration order. writeToParcel and
 * CREATOR.createFromParcel must keep this same sequence, because a Parcel stores only positions
 * and a mismatch would misread every value after it.
 */
package kr.co.raltalin.videoplayer.model.shortform.relate

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Program(
    @SerializedName(value = "isuse") val isuse: Boolean? = null,
    @SerializedName(value = "owndiv") val owndiv: String? = null,
    @SerializedName(value = "corporator") val corporator: String? = null,
    @SerializedName(value = "programtitle") val programtitle: String? = null,
    @SerializedName(value = "programcd") val programcd: String? = null,
    @SerializedName(value = "cpid") val cpid: String? = null,
    @SerializedName(value = "sp_sct") val spSct: String? = null,
    @SerializedName(value = "section") val section: String? = null,
    @SerializedName(value = "category") val category: String? = null,
    @SerializedName(value = "programid") val programid: String? = null
) : Parcelable {



    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Program> = object : Parcelable.Creator<Program> {
            override fun createFromParcel(parcel: Parcel): Program {
                return Program(
                    isuse = if(parcel.readInt() == 0) null else { parcel.readInt() != 0 },
                    owndiv = parcel.readString(),
                    corporator = parcel.readString(),
                    programtitle = parcel.readString(),
                    programcd = parcel.readString(),
                    cpid = parcel.readString(),
                    spSct = parcel.readString(),
                    section = parcel.readString(),
                    category = parcel.readString(),
                    programid = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Program?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Nullable boolean is written as a presence flag followed by 1 or 0
            if(isuse == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if(isuse) 1 else 0)
            }
            // The strings follow the boolean in the order createFromParcel reads them. writeString
            // records null itself, so the strings need no presence flag.
            writeString(owndiv)
            writeString(corporator)
            writeString(programtitle)
            writeString(programcd)
            writeString(cpid)
            writeString(spSct)
            writeString(section)
            writeString(category)
            writeString(programid)
        }
    }
}
