/*
 * Holds a Gson-mapped list of possibly null items and carries it across Android parcels, writing
 * an int marker before the list and before each item so that nulls at either level survive the
 * round trip.
 */
package kr.co.raltalin.videoplayer.model.end.program.vod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PreMetaVodResponse(
    @SerializedName("list")
    val list: List<ListItem?>? = null
) : Parcelable {
    // Layout: presence flag, then size, then a presence flag before each item
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val items = ArrayList<ListItem?>(size)
            for (i in 0 until size) {
                // A marker of 0 puts a null back into the same slot, so the list's positions and
                // size match what writeToParcel wrote.
                items.add(if (parcel.readInt() == 0) null else ListItem.CREATOR.createFromParcel(parcel))
            }
            items
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count must come before the items because the reading constructor takes its loop
            // bound from it; for example, the list [a, null] writes 1, 2, 1, a's fields, 0.
            parcel.writeInt(list.size)
            for (item in list) {
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreMetaVodResponse> {
        override fun createFromParcel(parcel: Parcel): PreMetaVodResponse {
            return PreMetaVodResponse(parcel)
        }

        override fun newArray(size: Int): Array<PreMetaVodResponse?> {
            return arrayOfNulls(size)
        }
    }
}
