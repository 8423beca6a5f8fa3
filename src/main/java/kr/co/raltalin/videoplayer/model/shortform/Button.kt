/*
 * Holds five optional button settings as strings, which Gson maps from keys of the same names, and
 * copies them through a Parcel as five plain strings.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Button(
    @SerializedName("scrap")
    val scrap: String? = null,
    @SerializedName("popup")
    val popup: String? = null,
    @SerializedName("fullscreen")
    val fullscreen: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("extended")
    val extended: String? = null
    ) : Parcelable {
    /**
     * Reads the strings in the order writeToParcel writes them. All five have the same type, so a
     * change to either order swaps values silently instead of failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(scrap)
        parcel.writeString(popup)
        parcel.writeString(fullscreen)
        parcel.writeString(link)
        parcel.writeString(extended)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Button> {
            override fun createFromParcel(parcel: Parcel): Button {
                return Button(parcel)
            }

            override fun newArray(size: Int): Array<Button?> {
                return arrayOfNulls(size)
            }
        }
    }
}
