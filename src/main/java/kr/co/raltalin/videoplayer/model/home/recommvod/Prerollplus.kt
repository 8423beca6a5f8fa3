/*
 * Has the same shape as Midroll: five nullable strings keyed by SerializedName for Gson, written
 * to and read from a Parcel in matching order.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Prerollplus(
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
        val CREATOR: Parcelable.Creator<Prerollplus> = Creator()
    }

    class Creator : Parcelable.Creator<Prerollplus> {
        override fun createFromParcel(`in`: Parcel): Prerollplus {
            // The order here must mirror writeToParcel exactly. Swapping two reads would not fail;
            // it would silently put site's value in adtype, and so on.
            return Prerollplus(`in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(),`in`.readString())
        }

        /**
         * Every slot starts as null, and the caller fills them.
         */
        override fun newArray(size: Int): Array<Prerollplus?> {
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
