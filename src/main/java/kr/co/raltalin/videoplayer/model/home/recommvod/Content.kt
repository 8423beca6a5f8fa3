/*
 * Describes one content entry with string fields and two optional integers, number and cornerid,
 * as parsed by Gson, and moves it through a Parcel. Both methods must agree on field order and on
 * the flag-then-value layout for the integers. Otherwise every later field is read from the wrong
 * position.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("division") val division: String? = null,
    @SerializedName("number") val number: Int? = null,
    @SerializedName("srsdiv") val srsdiv: String? = null,
    @SerializedName("contenttitle") val contenttitle: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("cornerid") val cornerid: Int? = null
) :
    Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(division)
        // A nullable Int is written as a presence flag followed by its value.
        if (number == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // For number = 7 this writes 1 and then 7. A null writes only 0, which is one int
            // shorter.
            out.writeInt(number)
        }
        out.writeString(srsdiv)
        out.writeString(contenttitle)
        out.writeString(id)
        out.writeString(title)
        // cornerid is the last field, so its flag and value are the final ints the reader
        // consumes.
        if (cornerid == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(cornerid)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Content> {
        override fun createFromParcel(parcel: Parcel): Content {
            // Each readInt flag is checked before any value is read, so a 0 flag leaves the
            // position at the next string.
            return Content(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Content?> {
            return arrayOfNulls(size)
        }
    }
}
