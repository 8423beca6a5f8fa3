/*
 * Models one content entry of a program's VOD data, filled by Gson from JSON and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel share one layout:
 * the strings come in a fixed order, with a presence flag before the optional number. A field
 * added on one side must be added on the other at the same position.
 */
package kr.co.raltalin.videoplayer.model.end.program.vod

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Content(

    @field:SerializedName("division")
    val division: String? = null,

    @field:SerializedName("contentid")
    val contentid: String? = null,

    @field:SerializedName("contenttitle")
    val contenttitle: String? = null,

    @field:SerializedName("contentnumber")
    val contentnumber: Int? = null,

    @field:SerializedName("cornerid")
    val cornerid: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(division)
        parcel.writeString(contentid)
        parcel.writeString(contenttitle)
        // A Parcel has no null Int, so a leading flag marks whether a value is present. For
        // example, null writes only 0, while 7 writes 1 and then 7.
        if (contentnumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(contentnumber)
        }
        parcel.writeString(cornerid)
    }

    companion object CREATOR : Parcelable.Creator<Content> {
        override fun createFromParcel(parcel: Parcel): Content {
            return Content(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Content?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "Content(division=$division, contentid=$contentid, contenttitle=$contenttitle, contentnumber=$contentnumber, cornerid=$cornerid)"
    }
}
