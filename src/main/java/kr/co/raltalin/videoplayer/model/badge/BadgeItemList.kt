/*
 * Wraps an optional list of badge items so it can cross Android Parcels: writeToParcel emits a
 * presence marker, the count and each item in turn, and the Parcel constructor, reached through
 * CREATOR, reads them back in that exact order.
 */
package kr.co.raltalin.videoplayer.model.badge

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

data class BadgeItemList(
    val items: List<BadgeItem>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        // A zero marker stands for a null list; otherwise the size follows, then each item
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            // An item count of 0 yields an empty list rather than null, so an empty list and an
            // absent one stay distinct after a round trip.
            val list = ArrayList<BadgeItem>(size)
            for (index in 0 until size) {
                list.add(parcelableCreator<BadgeItem>().createFromParcel(parcel))
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets the compiler smart-cast items to non-null inside the else branch.
        val items = items
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BadgeItemList> {
        override fun createFromParcel(parcel: Parcel): BadgeItemList {
            return BadgeItemList(parcel)
        }

        override fun newArray(size: Int): Array<BadgeItemList?> {
            return arrayOfNulls(size)
        }
    }
}
