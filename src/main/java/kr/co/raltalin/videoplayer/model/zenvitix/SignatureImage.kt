/*
 * Holds a description and url, filled by Gson from the JSON keys of the same names, and made
 * Parcelable so it can travel through a Parcel.
 */
package kr.co.raltalin.videoplayer.model.zenvitix

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SignatureImage(

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("url")
	val url: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // The description goes before the url, matching the two readString calls in
        // createFromParcel. writeString accepts null, so a missing field comes back as null.
        out.writeString(description)
        out.writeString(url)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SignatureImage> = object : Parcelable.Creator<SignatureImage> {
            override fun createFromParcel(parcel: Parcel): SignatureImage {
                return SignatureImage(
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<SignatureImage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
