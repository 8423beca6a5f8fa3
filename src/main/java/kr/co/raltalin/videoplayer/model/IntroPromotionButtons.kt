/*
 * Groups the optional left and right promotion buttons and flattens both into a Parcel. Each
 * button is written as a 0/1 presence int followed, when present, by the detail's three strings.
 * The Parcel constructor reads left, then right, matching writeToParcel.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IntroPromotionButtons(
    // 좌측 버튼 정보
    @SerializedName("left")
    val left: IntroPromotionButtonDetail? = null,
    // 우측 버튼 정보
    @SerializedName("right")
    val right: IntroPromotionButtonDetail? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else IntroPromotionButtonDetail.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) IntroPromotionButtonDetail.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (left == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            left.writeToParcel(out, flags);
        }
        // The right flag follows left's strings, which is where the constructor's second readInt
        // expects it.
        if (right == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            right.writeToParcel(out, flags);
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<IntroPromotionButtons> {
        override fun createFromParcel(parcel: Parcel): IntroPromotionButtons {
            return IntroPromotionButtons(parcel)
        }

        override fun newArray(size: Int): Array<IntroPromotionButtons?> {
            return arrayOfNulls(size)
        }
    }
}
