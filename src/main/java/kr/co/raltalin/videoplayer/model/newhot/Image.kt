/*
 * Holds the image address and alt-text strings that Gson fills from the JSON keys named in the
 * annotations, and lets the object travel inside an Android Parcel. writeToParcel writes the eight
 * strings in constructor order, and createFromParcel reads them back by position straight into the
 * constructor. The two lists must stay in the same order, or values land in the wrong fields
 * without any error. Every field may be null.
 */
package kr.co.raltalin.videoplayer.model.newhot

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("cnbcprogramalt") val cnbcprogramalt: String? = null,
    @SerializedName("programposterimg") val programposterimg: String? = null,
    @SerializedName("pcbannerimgurl") val pcbannerimgurl: String? = null,
    @SerializedName("mobilebannerimgurl") val mobilebannerimgurl: String? = null,
    @SerializedName("programimg") val programimg: String? = null,
    @SerializedName("programthumbimg") val programthumbimg: String? = null,
    @SerializedName("cnbcprogramimg") val cnbcprogramimg: String? = null,
    @SerializedName("programbannerimg") val programbannerimg: String? = null
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cnbcprogramalt)
        out.writeString(programposterimg)
        out.writeString(pcbannerimgurl)
        out.writeString(mobilebannerimgurl)
        out.writeString(programimg)
        out.writeString(programthumbimg)
        out.writeString(cnbcprogramimg)
        out.writeString(programbannerimg)
    }
    /**
     * The companion must be named CREATOR, because the Android Parcelable mechanism looks up a
     * static field with that name to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel) = Image(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
        /**
         * Gives the framework an empty typed array of the requested size when it unparcels arrays
         * of Image.
         */
        override fun newArray(size: Int) = arrayOfNulls<Image>(size)
    }
}
