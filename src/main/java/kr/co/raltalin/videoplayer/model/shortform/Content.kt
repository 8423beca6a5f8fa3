/*
 * Describes one piece of content, with its division, number, srsdiv, titles, id and cornerid as
 * Gson maps them, and copies it through a Parcel. Strings are written as they are, but each
 * nullable Int is preceded by a flag, because a raw int cannot carry null.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("division")
    val division: String? = null,
    @SerializedName("number")
    val number: Int? = null,
    @SerializedName("srsdiv")
    val srsdiv: String? = null,
    @SerializedName("contenttitle")
    val contenttitle: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("cornerid")
    val cornerid: Int? = null
) : Parcelable {
    /**
     * Reads in write order. For the two Int fields, a 0 flag gives null and reads no value after
     * it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(division)
        // A leading 0/1 marks whether the value follows
        if (number == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(number)
        }
        parcel.writeString(srsdiv)
        parcel.writeString(contenttitle)
        parcel.writeString(id)
        parcel.writeString(title)
        if (cornerid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cornerid)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Content> {
            override fun createFromParcel(parcel: Parcel): Content {
                return Content(parcel)
            }

            // Gives an array of the requested size filled with nulls, which Parcel fills when it
            // reads Content arrays.
            override fun newArray(size: Int): Array<Content?> {
                return arrayOfNulls(size)
            }
        }
    }
}
