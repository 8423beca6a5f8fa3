/*
 * Carries two optional link strings, filled by Gson from "program_url" and "actor_url", and
 * parcels them as two strings in a fixed order.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class IntroRecommendation(
    @SerializedName("program_url")
    val programUrl: String? = null,
    @SerializedName("actor_url")
    val actorUrl: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Creator reads the strings back by position, so programUrl must stay first and
        // actorUrl second; a null is written as a null string and read back as null.
        parcel.writeString(programUrl)
        parcel.writeString(actorUrl)
    }

    class Creator : Parcelable.Creator<IntroRecommendation> {
        override fun createFromParcel(parcel: Parcel): IntroRecommendation {
            return IntroRecommendation(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<IntroRecommendation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntroRecommendation> = Creator()
    }
}
