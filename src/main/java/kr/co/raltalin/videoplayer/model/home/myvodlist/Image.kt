/*
 * Holds the image URLs and alt text for a VOD list item, mapped from JSON by Gson and made
 * Parcelable so it can travel in a Bundle or Intent. All eight fields are nullable strings.
 * writeToParcel and createFromParcel handle them in the same fixed order. No presence flags are
 * needed, because writeString and readString carry null themselves.
 */
package kr.co.raltalin.videoplayer.model.home.myvodlist

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 이미지 정보
 */
data class Image(

    /**
     * CNBC 프로그램 이미지 alt
     */
    @SerializedName("cnbcprogramalt")
    val cnbcprogramalt: String? = null,

    /**
     * 프로그램 포스터 이미지
     */
    @SerializedName("programposterimg")
    val programposterimg: String? = null,

    /**
     * PC 배너 이미지 URL
     */
    @SerializedName("pcbannerimgurl")
    val pcbannerimgurl: String? = null,

    /**
     * 모바일 배너 이미지 URL
     */
    @SerializedName("mobilebannerimgurl")
    val mobilebannerimgurl: String? = null,

    /**
     * 프로그램 이미지
     */
    @SerializedName("programimg")
    val programimg: String? = null,

    /**
     * 프로그램 썸네일 이미지
     */
    @SerializedName("programthumbimg")
    val programthumbimg: String? = null,

    /**
     * CNBC 프로그램 이미지
     */
    @SerializedName("cnbcprogramimg")
    val cnbcprogramimg: String? = null,

    /**
     * 프로그램 배너 이미지
     */
    @SerializedName("programbannerimg")
    val programbannerimg: String? = null

) : Parcelable {
    override fun describeContents() = 0
    /**
     * Nothing but the order of these writes ties each value to its field, so swapping two lines
     * would silently swap the URLs when the object is read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.cnbcprogramalt)
        parcel.writeString(this.programposterimg)
        parcel.writeString(this.pcbannerimgurl)
        parcel.writeString(this.mobilebannerimgurl)
        parcel.writeString(this.programimg)
        parcel.writeString(this.programthumbimg)
        parcel.writeString(this.cnbcprogramimg)
        parcel.writeString(this.programbannerimg)
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            // Each readString fills the constructor parameter in declaration order, which is also
            // the write order above.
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

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }
}
