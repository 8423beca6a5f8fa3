/*
 * Holds an optional promotion for each platform, filled by Gson from the "ios" and "android" keys.
 * It is passed between Android components as a parcel in which each side is written as an int flag
 * followed by that promotion's own data. The Creator reads the data back in the same order.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class IntroPromotionInfo(
    @SerializedName("ios")
    val ios: IntroPromotion? = null,
    @SerializedName("android")
    val android: IntroPromotion?  = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 marks an absent value and a 1 means the nested promotion's fields follow, so the
        // reader knows whether to parse them.
        if(ios == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ios!!.writeToParcel(parcel, flags)
        }
        if(android == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            android!!.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<IntroPromotionInfo> {
        override fun createFromParcel(parcel: Parcel): IntroPromotionInfo {
            // Kotlin evaluates the arguments left to right, so the first flag and body become ios
            // and the second become android, matching the write order.
            return IntroPromotionInfo(
                if(parcel.readInt() == 0) null else IntroPromotion.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else IntroPromotion.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<IntroPromotionInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntroPromotionInfo> = Creator()
    }
}
