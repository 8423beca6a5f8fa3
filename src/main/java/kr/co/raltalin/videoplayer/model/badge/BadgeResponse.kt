/*
 * Holds a badge summary filled by Gson from the annotated JSON keys and makes it Parcelable. The
 * point, the two counts and the flag are written as plain values, and the nested item list gets
 * its own presence marker.
 */
package kr.co.raltalin.videoplayer.model.badge

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BadgeResponse(
    @field:SerializedName("user_point")
    val userPoint: Long = 0,
    @field:SerializedName("tot_cnt")
    val totalCount: Int = 0,
    @field:SerializedName("usr_cnt")
    val userCount: Int = 0,
    @field:SerializedName("all_get_flag")
    val allGetFlag: String? = null,
    @field:SerializedName("list")
    val list: BadgeItemList? = null
) : Parcelable {
    /**
     * Reads a long, two ints, a string and then the list marker in the same order writeToParcel
     * writes them, since a Parcel carries no field names.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else BadgeItemList.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userPoint)
        parcel.writeInt(totalCount)
        parcel.writeInt(userCount)
        parcel.writeString(allGetFlag)
        val list = list
        if (list == null) {
            parcel.writeInt(0)
        } else {
            // A present list whose items are null is written as 1 then 0, because BadgeItemList
            // adds its own marker after this one.
            parcel.writeInt(1)
            list.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BadgeResponse> {
        override fun createFromParcel(parcel: Parcel): BadgeResponse {
            return BadgeResponse(parcel)
        }

        override fun newArray(size: Int): Array<BadgeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
