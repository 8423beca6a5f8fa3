/*
 * Holds six optional strings mapped from snake_case JSON keys; image width and height stay
 * strings, so callers get them unparsed. writeToParcel writes all six in constructor order and
 * Creator reads them back positionally.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ImageBanner(
    @SerializedName("action_url")
    val actionUrl: String? = null,
    @SerializedName("image_height")
    val imageHeight: String? = null,
    @SerializedName("action_type")
    val actionType: String? = null,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("layout_type")
    val layoutType: String? = null,
    @SerializedName("image_width")
    val imageWidth: String? = null
): Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ImageBanner> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because every field is a String, a mismatch between this order and createFromParcel would
     * still compile but silently swap values between fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(actionUrl)
        out.writeString(imageHeight)
        out.writeString(actionType)
        out.writeString(imageUrl)
        out.writeString(layoutType)
        out.writeString(imageWidth)
    }

    class Creator : Parcelable.Creator<ImageBanner> {
        override fun createFromParcel(parcel: Parcel): ImageBanner {
            return ImageBanner(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ImageBanner?> {
            return arrayOfNulls(size)
        }
    }

}
