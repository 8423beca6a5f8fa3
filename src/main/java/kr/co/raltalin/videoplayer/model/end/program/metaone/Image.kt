/*
 * Holds a program's image URLs and alt text, which Gson fills from the JSON keys in
 * @SerializedName, and makes them Parcelable. All eight fields are nullable strings, so
 * writeToParcel writes them one after another with no presence flags, and Creator reads them back
 * in the same order into the constructor's positional parameters.
 */
package kr.co.raltalin.videoplayer.model.end.program.metaone

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("cnbcprogramalt")
    val cnbcprogramalt: String? = null,
    @SerializedName("programposterimg")
    val programposterimg: String? = null,
    @SerializedName("pcbannerimgurl")
    val pcbannerimgurl: String? = null,
    @SerializedName("mobilebannerimgurl")
    val mobilebannerimgurl: String? = null,
    @SerializedName("programimg")
    val programimg: String? = null,
    @SerializedName("programthumbimg")
    val programthumbimg: String? = null,
    @SerializedName("cnbcprogramimg")
    val cnbcprogramimg: String? = null,
    @SerializedName("programbannerimg")
    val programbannerimg: String? = null
) : Parcelable {

    /**
     * The write order is the contract with createFromParcel. Because every value is a String,
     * swapping two lines would raise no error but would silently move one URL into another field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cnbcprogramalt)
        parcel.writeString(programposterimg)
        parcel.writeString(pcbannerimgurl)
        parcel.writeString(mobilebannerimgurl)
        parcel.writeString(programimg)
        parcel.writeString(programthumbimg)
        parcel.writeString(cnbcprogramimg)
        parcel.writeString(programbannerimg)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            return Image(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every element null, as Parcelable.Creator
         * needs when arrays of Image are unparcelled.
         */
        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = Creator()
    }
}
