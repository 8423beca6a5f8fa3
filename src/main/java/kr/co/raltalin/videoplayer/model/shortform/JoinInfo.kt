/*
 * Holds three optional strings mapped from JSON keys info_yn, platform_name and platform,
 * parcelled as plain strings in constructor order with no presence flags.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class JoinInfo(
    @SerializedName("info_yn")
    val infoYn: String? = null,
    @SerializedName("platform_name")
    val platformName: String? = null,
    @SerializedName("platform")
    val platform: String? = null
): Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<JoinInfo> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(infoYn)
        out.writeString(platformName)
        out.writeString(platform)
    }

    class Creator : Parcelable.Creator<JoinInfo> {
        override fun createFromParcel(parcel: Parcel): JoinInfo {
            // Positional reads: infoYn, then platformName, then platform, the same order
            // writeToParcel uses; a null written for any field comes back as null.
            return JoinInfo(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<JoinInfo?> {
            return arrayOfNulls(size)
        }
    }

}
