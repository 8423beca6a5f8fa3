/*
 * Holds one content item whose fields are mapped from JSON keys by Gson, with nullable strings and
 * two integers defaulting to 0, and can pass it through a Parcel. writeToParcel writes all seven
 * fields in declaration order and Creator reads them back in that same order. A new field must be
 * added to both at the same position.
 */
package kr.co.raltalin.videoplayer.model.myvod

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * - MyVod Q 기반 콘텐츠 정보
 */
@Keep
data class MyVodContentInfo(
    /**
     * MyVod ID
     */
    @SerializedName("id")
    val id: String? = null,

    /**
     * MyVod Corner ID
     */
    @SerializedName("cornerid")
    val cornerid: Int = 0,

    /**
     * MyVod Corner Name
     */
    @SerializedName("title")
    val title: String? = null,

    /**
     * MyVod Corner 제공일자(number 표현)
     */
    @SerializedName("number")
    val number: Int = 0,

    /**
     * MyVod 재생 아이템의 소속 프로그램
     */
    @SerializedName("contenttitle")
    val contenttitle: String? = null,

    /**
     * 에피소드 정보 메시지
     */
    @SerializedName("division")
    val division: String? = null,

    @SerializedName("srsdiv")
    val srsdiv: String? = null

) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * writeString accepts null, so a null id or title survives the round trip; cornerid and number
     * are never null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(cornerid)
        out.writeString(title)
        out.writeInt(number)
        out.writeString(contenttitle)
        out.writeString(division)
        out.writeString(srsdiv)
    }

    class Creator : Parcelable.Creator<MyVodContentInfo> {
        /**
         * Each read must match the type and position of its write; reading an Int where a String
         * was written would shift every later field.
         */
        override fun createFromParcel(parcel: Parcel): MyVodContentInfo = MyVodContentInfo(
            id = parcel.readString(),
            cornerid = parcel.readInt(),
            title = parcel.readString(),
            number = parcel.readInt(),
            contenttitle = parcel.readString(),
            division = parcel.readString(),
            srsdiv = parcel.readString()
        )

        override fun newArray(size: Int): Array<MyVodContentInfo?> = arrayOfNulls(size)
    }

    companion object {

        /**
         * for Parcelable
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MyVodContentInfo> = Creator()
    }


}
