/*
 * Carries one promotion button's label in two languages and its target URL, read from JSON through
 * the SerializedName keys. It travels in a Parcel as three nullable strings, written and read back
 * in the order name, English name, link.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// 프로모션 버튼 상세
data class IntroPromotionButtonDetail(
    // 버튼명
    @SerializedName("name")
    val name: String? = null,
    // 버튼명(영문)
    @SerializedName("name_en")
    val nameEn: String? = null,
    // 이동 URL
    @SerializedName("link_url")
    val linkUrl: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Parcel.writeString accepts null and readString returns it as null, so no presence flags are
     * needed here.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(nameEn)
        out.writeString(linkUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<IntroPromotionButtonDetail> {
        override fun createFromParcel(parcel: Parcel): IntroPromotionButtonDetail {
            return IntroPromotionButtonDetail(parcel)
        }

        override fun newArray(size: Int): Array<IntroPromotionButtonDetail?> {
            return arrayOfNulls(size)
        }
    }
}
