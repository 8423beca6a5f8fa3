/*
 * Holds a program's section code and name from JSON, and parcels them as two strings.
 * writeToParcel writes code before name, and createFromParcel reads them back in that same order.
 * Swapping either side would silently exchange the two values.
 */
package kr.co.raltalin.videoplayer.model.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Section(

    /**
     * Section code
     */
    @SerializedName("code")
    val code: String? = null,

    /**
     * Section name
     */
    @SerializedName("name")
    val name: String? = null,

) : Parcelable {
        /**
         * No presence flags are needed because writeString accepts null and readString returns it.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
          out.writeString(code)
          out.writeString(name)
        }

        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<Section> {
          override fun createFromParcel(source: Parcel): Section {
            val __code = source.readString()
            val __name = source.readString()
            // Arguments are passed by position, so the constructor's parameter order must stay
            // code, then name.
            return kr.co.raltalin.videoplayer.model.home.Section(
            __code,
            __name,
            )
          }

        override fun newArray(size: Int): Array<kr.co.raltalin.videoplayer.model.home.Section?> =
            arrayOfNulls(size)
    }

        companion object {
          @JvmField
          val CREATOR: Parcelable.Creator<Section> = Creator()
        }
}
