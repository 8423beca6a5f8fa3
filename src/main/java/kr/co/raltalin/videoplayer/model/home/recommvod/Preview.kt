/*
 * Holds three nullable strings, vtt, sprite and json, which Gson fills from the matching JSON
 * keys, and moves them between Android components through a Parcel.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Preview(
    @SerializedName("vtt") val vtt: String? = null,
    @SerializedName("sprite") val sprite: String? = null,
    @SerializedName("json") val json: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Preview> = Creator()
    }

    class Creator : Parcelable.Creator<Preview> {
        override fun createFromParcel(parcel: Parcel): Preview {
            // Reads vtt, sprite and json in the order writeToParcel writes them. Any value that
            // was null on write is null here too.
            return Preview(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Preview?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vtt)
        parcel.writeString(sprite)
        parcel.writeString(json)
    }

    /**
     * Returns zero because no field is a file descriptor, so no special contents flag applies.
     */
    override fun describeContents(): Int {
        return 0
    }
}
