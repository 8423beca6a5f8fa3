/*
 * Wraps the optional Vod object of a recommended-VOD response so Gson can fill it and the whole
 * response can be passed through a Parcel.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RecommVodResponse(
    @SerializedName("vod") val vod: Vod? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Presence flag followed by the inline Vod contents
            if (this@RecommVodResponse.vod == null) {
                writeInt(0)
            } else {
                writeInt(1)
                this@RecommVodResponse.vod.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecommVodResponse> {
            // A flag of 0 gives a null vod and reads nothing more. Any other value hands the rest
            // of the parcel to Vod's creator, which must consume exactly what Vod.writeToParcel
            // wrote.
            override fun createFromParcel(parcel: Parcel) = RecommVodResponse(
                if (parcel.readInt() == 0)
                    null
                else
                    Vod.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<RecommVodResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
