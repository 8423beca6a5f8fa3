/*
 * Holds one content entry of a VOD list item, filled by Gson from the JSON keys in its annotations
 * and passed between Android components as a Parcelable. writeToParcel writes the three strings
 * first, then each nullable Int as a 0/1 presence flag, followed by the value only when it is
 * present. createFromParcel reads in exactly that order, so the two must change together.
 */
package kr.co.raltalin.videoplayer.model.home.myvodlist

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 컨텐츠 정보
 */
data class Content(

    /**
     * 영상 구분
     */
    @SerializedName("division")
    val division: String? = null,

    /**
     * 컨텐츠 아이디
     */
    @SerializedName("contentid")
    val contentid: String? = null,

    /**
     * 컨텐츠 제목
     */
    @SerializedName("contenttitle")
    val contenttitle: String? = null,

    /**
     * 회차
     */
    @SerializedName("contentnumber")
    val contentnumber: Int? = null,

    /**
     * 코너 아이디
     */
    @SerializedName("cornerid")
    val cornerid: Int? = null

) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.division)
        parcel.writeString(this.contentid)
        parcel.writeString(this.contenttitle)

        // A plain writeInt cannot carry null, so a flag comes before the value: contentnumber 3
        // writes 1 then 3, while null writes only 0.
        if (this.contentnumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.contentnumber)
        }

        if (this.cornerid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.cornerid)
        }
    }

    companion object CREATOR : Parcelable.Creator<Content> {
        /**
         * Arguments follow constructor order, which matches the write order. A flag of 0 skips the
         * second readInt, so the stream stays aligned for the next field.
         */
        override fun createFromParcel(parcel: Parcel): Content {
            return Content(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (0 == parcel.readInt()) null else parcel.readInt(),
                if (0 == parcel.readInt()) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Content?> {
            return arrayOfNulls(size)
        }
    }
}
