/*
 * Describes one guest: image, socket id list, user number, nickname, sort value and type, read by
 * Gson from the named JSON keys. writeToParcel writes the six fields in a fixed order and
 * createFromParcel reads them back in that same order, so a change to one must be mirrored in the
 * other.
 */
package kr.co.raltalin.videoplayer.model.zenvitix

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SpecialGuestsItem(

	@field:SerializedName("image")
	val image: String? = null,

	@field:SerializedName("socketIds")
	val socketIds: List<String>? = null,

	@field:SerializedName("userNo")
	val userNo: String? = null,

	@field:SerializedName("nickname")
	val nickname: String? = null,

	@field:SerializedName("sort")
	val sort: Int? = null,

	@field:SerializedName("type")
	val type: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(image)
        // The list is written with its length first. createStringArrayList reads it back and turns
        // a null list into null again.
        out.writeStringList(socketIds)
        out.writeString(userNo)
        out.writeString(nickname)
        // Presence flag (0 = null, 1 = present) followed by the value.
        if (sort == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sort)
        }
        out.writeString(type)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SpecialGuestsItem> = object : Parcelable.Creator<SpecialGuestsItem> {
            override fun createFromParcel(parcel: Parcel): SpecialGuestsItem {
                // For sort, the first readInt is the presence flag, and the second read happens
                // only when the flag is nonzero. A null sort takes one int and a sort of 5 takes
                // two.
                return SpecialGuestsItem(
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<SpecialGuestsItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
