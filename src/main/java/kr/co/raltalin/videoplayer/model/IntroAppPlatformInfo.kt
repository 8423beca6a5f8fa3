/*
 * Holds one platform's app info parsed from JSON by Gson and parcels it as three nullable strings,
 * which the creator reads back in the same order.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IntroAppPlatformInfo(
    @SerializedName("version")
    val version: String? = null,

    @SerializedName("store_url")
    val storeUrl: String? = null,

    @SerializedName("iap_last_segment")
    val iapLastSegment: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(version)
        out.writeString(storeUrl)
        out.writeString(iapLastSegment)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field Android looks up to
     * rebuild instances; reads must follow the write order version, storeUrl, iapLastSegment.
     */
    companion object CREATOR: Parcelable.Creator<IntroAppPlatformInfo> {
        override fun createFromParcel(parcel: Parcel): IntroAppPlatformInfo {
            return IntroAppPlatformInfo(
                version = parcel.readString(),
                storeUrl = parcel.readString(),
                iapLastSegment = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<IntroAppPlatformInfo?> {
            return arrayOfNulls(size)
        }
    }
}
