/*
 * Holds one promotion's settings as read from JSON, plus a mutable shown flag that has no JSON
 * key, and copies all nine values through a Parcel. writeToParcel writes them in constructor
 * order, with the nested buttons behind a 0/1 presence int and both booleans as ints. The Parcel
 * constructor reads them back in the same sequence, so any field added to one must be added at the
 * same position in the other.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IntroPromotion(
    // ID
    @SerializedName("id")
    val id: String? = null,
    // 이미지 팝업 연결 URL
    @SerializedName("link_url")
    val linkUrl: String? = null,
    // 버튼 이미지 타입
    @SerializedName("available_button")
    val availableButton: String? = null,
    // 버튼 정보
    @SerializedName("buttons")
    val buttons: IntroPromotionButtons? = null,
    // 이전 버튼 클릭 시 하위 프로모션 처리 방식
    @SerializedName("hide_action")
    val hideAction: String? = null,
    // 이미지 링크
    @SerializedName("image")
    val image: String? = null,
    // 프로모션 노출 여부
    @SerializedName("available")
    val available: Boolean = false,
    // 해당 프로모션 보기위한 사용자 정보
    @SerializedName("exclusive_user_type")
    val exclusiveUserType: String? = null,
    // 표시 여부 내부 상태
    var shown : Boolean = false
) : Parcelable {

    /**
     * Reads are positional, so a field read out of order takes the value written for another
     * field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else IntroPromotionButtons.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(linkUrl)
        out.writeString(availableButton)
        if (buttons == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            buttons.writeToParcel(out, flags);
        }
        out.writeString(hideAction)
        out.writeString(image)
        // Booleans go out as 1 or 0, and the constructor treats any non-zero int as true.
        out.writeInt(if (available) 1 else 0)
        out.writeString(exclusiveUserType)
        // shown is parcelled too, so a promotion already marked as shown stays marked in the copy.
        out.writeInt(if (shown) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<IntroPromotion> {
        override fun createFromParcel(parcel: Parcel): IntroPromotion {
            return IntroPromotion(parcel)
        }

        override fun newArray(size: Int): Array<IntroPromotion?> {
            return arrayOfNulls(size)
        }
    }
}
