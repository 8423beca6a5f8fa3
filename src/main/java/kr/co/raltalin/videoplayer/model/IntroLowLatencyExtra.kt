/*
 * Carries per-platform low-latency strings and enable flags for Android and iOS, parsed from JSON
 * and parcelled as two strings followed by two 0/1 ints in a fixed order.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and Gson can
 * build through it, leaving keys absent from the JSON at null or false.
 */
data class IntroLowLatencyExtra(
    @SerializedName("android")
    val android: String? = null,

    @SerializedName("ios")
    val ios:  String? = null,

    @SerializedName("android_enabled")
    val androidEnabled: Boolean = false,

    @SerializedName("ios_enabled")
    val iosEnabled: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(android)
        out.writeString(ios)
        out.writeInt(if (androidEnabled) 1 else 0)
        out.writeInt(if (iosEnabled) 1 else 0)
    }

    companion object CREATOR: Parcelable.Creator<IntroLowLatencyExtra> {
        override fun createFromParcel(parcel: Parcel): IntroLowLatencyExtra {
            // For example, androidEnabled true and iosEnabled false are written as 1 then 0, which
            // read back here as true and false.
            return IntroLowLatencyExtra(
                android = parcel.readString(),
                ios = parcel.readString(),
                androidEnabled = parcel.readInt() != 0,
                iosEnabled = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<IntroLowLatencyExtra?> {
            return arrayOfNulls(size)
        }
    }
}
