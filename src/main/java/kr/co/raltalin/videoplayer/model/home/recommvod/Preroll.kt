/*
 * Carries six nullable strings that Gson parses and that travel in a Parcel. It has Midroll's
 * fields plus adChromecastRepeat under the "ad_chromecast_repeat" key. writeToParcel sets the
 * order and Creator reads it back by position, so both must change together.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Preroll(
    @SerializedName("adtype")
    val adtype: String? = null,
    @SerializedName("site")
    val site: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("ad_repeat")
    val adRepeat: String? = null,
    @SerializedName("ad_chromecast_repeat")
    val adChromecastRepeat: String? = null,
    @SerializedName("customkeyword")
    val customkeyword: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Preroll> = Creator()
    }

    class Creator : Parcelable.Creator<Preroll> {
        override fun createFromParcel(`in`: Parcel): Preroll {
            // The six reads map to adtype, site, link, adRepeat, adChromecastRepeat and
            // customkeyword. Adding a field in only one place shifts every later value into the
            // wrong property.
            return Preroll(`in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString())
        }

        override fun newArray(size: Int): Array<Preroll?> {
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
        dest.writeString(adChromecastRepeat)
        dest.writeString(customkeyword)
    }
}
