/*
 * Holds a show value and a list URL read from JSON by Gson, and parcels them as two strings that
 * are written and read back in the same order.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class List<out T>(

	@field:SerializedName("show")
	val show: String? = null,

	@field:SerializedName("listurl")
	val listurl: String? = null
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.apply {
            writeString(show)
            writeString(listurl)
        }
    }

    class Creator : Parcelable.Creator<List<*>> {

        override fun createFromParcel(src: Parcel): List<*> {
            // The type argument is not stored in the parcel, so every restored object is built as
            // List<Any>. Only show and listurl survive the round trip.
            return List<Any>(
                src.readString(),
                src.readString()
            )
        }

        override fun newArray(size: Int): Array<List<*>?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<List<*>> = Creator()
    }
}
