/*
 * Wraps the optional recommendation block of the intro search data. It parcels that block with the
 * same presence-flag scheme IntroResponse uses: an int of 0 or 1, then the nested object only when
 * the flag is 1.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IntroSearch(
    @SerializedName("recommendation")
    val recommendation: IntroRecommendation? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null recommendation writes just 0; otherwise 1 is followed by the recommendation's own
     * fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (recommendation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            recommendation.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntroSearch> = object : Parcelable.Creator<IntroSearch> {
            // The flag is read first, and 0 yields an IntroSearch with a null recommendation
            // without reading anything further from the parcel.
            override fun createFromParcel(`in`: Parcel): IntroSearch {
                return IntroSearch(
                    if (`in`.readInt() == 0) null else IntroRecommendation.CREATOR.createFromParcel(`in`)
                )
            }

            override fun newArray(size: Int): Array<IntroSearch?> {
                return arrayOfNulls(size)
            }
        }
    }
}
