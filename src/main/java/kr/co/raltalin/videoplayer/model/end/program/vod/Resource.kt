/*
 * Parcelable holder for a VOD's subtitle and audio-description flags, which Gson reads from
 * subtitle_yn and audioDescription_yn.
 */
package kr.co.raltalin.videoplayer.model.end.program.vod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Resource(
    @SerializedName("subtitle_yn")
    val subtitleYn: String? = null,
    @SerializedName("audioDescription_yn")
    val audioDescriptionYn: String? = null
) : Parcelable {
    /**
     * Reads the two strings in the order writeToParcel writes them; changing one order without the
     * other swaps the fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subtitleYn)
        parcel.writeString(audioDescriptionYn)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR is what Android looks up to rebuild a Resource from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<Resource> {
        override fun createFromParcel(parcel: Parcel): Resource {
            return Resource(parcel)
        }

        override fun newArray(size: Int): Array<Resource?> {
            return arrayOfNulls(size)
        }
    }
}
