/*
 * Holds five nullable strings that Gson reads under the keys in each SerializedName, and carries
 * them between Android components in a Parcel. A Parcel stores values by position, not by name, so
 * writeToParcel and Creator.createFromParcel must handle the fields in one fixed order.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Midroll(
    @SerializedName("adtype")
    val adtype: String? = null,
    @SerializedName("site")
    val site: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("ad_repeat")
    val adRepeat: String? = null,
    @SerializedName("customkeyword")
    val customkeyword: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Midroll> = Creator()
    }

    class Creator : Parcelable.Creator<Midroll> {
        override fun createFromParcel(`in`: Parcel): Midroll {
            // Reads values by position in constructor order (adtype, site, link, adRepeat,
            // customkeyword) to match writeToParcel. A null written there comes back as null.
            return Midroll(`in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(),`in`.readString())
        }

        override fun newArray(size: Int): Array<Midroll?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(adtype)
        dest.writeString(site)
        dest.writeString(link)
        dest.writeString(adRepeat)
        dest.writeString(customkeyword)
    }
}
