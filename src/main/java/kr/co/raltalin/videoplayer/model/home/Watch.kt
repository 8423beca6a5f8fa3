/*
 * Holds a query URL and its text, which Gson fills from the keys named in the annotations, and
 * packs both into a Parcel so the value can pass between Android components.
 */
package kr.co.raltalin.videoplayer.model.home

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Watch(

    @SerializedName("queryUrl")
    val queryUrl: String? = null,

    @SerializedName("text")
    val text: String? = null

) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(queryUrl)
        out.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Watch> {
        /**
         * Reads the strings in the order writeToParcel wrote them; swapping the two lines would
         * mix up queryUrl and text.
         */
        override fun createFromParcel(parcel: Parcel): Watch {
            return Watch(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Watch?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Watch> = Creator()
    }
}
