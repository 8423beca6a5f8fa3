/*
 * Holds per-platform app info that Gson fills from the "ios" and "android" keys, and parcels it by
 * hand. writeToParcel writes ios, then android, each as an int marker (0 for absent, 1 for present
 * followed by its data), and Creator reads them back in that order.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 플랫폼별 앱 정보를 담습니다.
 */
data class IntroAppInfo(
    @SerializedName(value = "ios", alternate = [])
    val ios : IntroAppPlatformInfo? = null,
    @SerializedName(value = "android", alternate = [])
    val android : IntroAppPlatformInfo? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (ios == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ios.writeToParcel(out, flags)
        }

        if (android == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            android.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<IntroAppInfo> {
        /**
         * Order matters here: the first marker read belongs to ios, matching the constructor's
         * first parameter, so swapping the order would give each platform the other's data.
         */
        override fun createFromParcel(parcel: Parcel) = IntroAppInfo(
            if (parcel.readInt() == 0) null else IntroAppPlatformInfo.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else IntroAppPlatformInfo.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = Array<IntroAppInfo?>(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<IntroAppInfo> = Creator()
    }
}
