/*
 * Holds five optional strings (scrap, popup, fullscreen, link and extended) as Gson reads them
 * from JSON, and copies them through a Parcel.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Button(
    @SerializedName("scrap") val scrap: String? = null,
    @SerializedName("popup") val popup: String? = null,
    @SerializedName("fullscreen") val fullscreen: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("extended") val extended: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // No presence flags are needed because writeString already records null. The five writes
        // must keep this order.
        out.writeString(scrap)
        out.writeString(popup)
        out.writeString(fullscreen)
        out.writeString(link)
        out.writeString(extended)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Button> {
        override fun createFromParcel(parcel: Parcel): Button {
            // Reads the strings back by position: the first goes to scrap and the fifth to
            // extended, matching the write order.
            return Button(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Button?> {
            return arrayOfNulls(size)
        }
    }

}
