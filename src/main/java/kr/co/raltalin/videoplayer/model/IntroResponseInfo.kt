/*
 * Carries the timestamp string and integer code from the response block of the intro JSON.
 * writeToParcel emits these two values in that order, and CREATOR reads them back in the same
 * order.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A missing code key parses as 0 rather than null, so 0 cannot be told apart from an absent code.
 */
data class IntroResponseInfo(
    @SerializedName("timestamp")
    val timestamp: String? = null,
    @SerializedName("code")
    val code: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null, so a null timestamp round-trips without a presence flag.
        out.writeString(timestamp)
        out.writeInt(code)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntroResponseInfo> = object : Parcelable.Creator<IntroResponseInfo> {
            override fun createFromParcel(`in`: Parcel): IntroResponseInfo {
                return IntroResponseInfo(
                    `in`.readString(),
                    `in`.readInt()
                )
            }

            override fun newArray(size: Int): Array<IntroResponseInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
