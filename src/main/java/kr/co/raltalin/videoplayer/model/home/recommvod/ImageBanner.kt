/*
 * Describes an image banner, with its image URL and size, layout type, and action type and URL,
 * all as nullable strings. It parcels the six fields in declaration order.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ImageBanner(
    @SerializedName("action_url") val actionUrl: String? = null,
    @SerializedName("image_height") val imageHeight: String? = null,
    @SerializedName("action_type") val actionType: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("layout_type") val layoutType: String? = null,
    @SerializedName("image_width") val imageWidth: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionUrl)
        parcel.writeString(imageHeight)
        parcel.writeString(actionType)
        parcel.writeString(imageUrl)
        parcel.writeString(layoutType)
        parcel.writeString(imageWidth)
    }

    /**
     * Zero reports that the flattened form holds no special contents, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageBanner> {
        override fun createFromParcel(parcel: Parcel): ImageBanner {
            // The positional arguments must follow the write order: actionUrl, imageHeight,
            // actionType, imageUrl, layoutType, imageWidth. Because all six are String?, a
            // mismatched order still compiles and swaps values.
            return ImageBanner(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns size null slots, typed for ImageBanner, for a parcelled array to fill.
         */
        override fun newArray(size: Int): Array<ImageBanner?> {
            return arrayOfNulls(size)
        }
    }
}
