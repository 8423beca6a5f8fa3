/*
 * Wraps the Gson-parsed "list" array of a VOD list response and carries it through an Android
 * Parcel. Each element is framed with a presence flag, and the element's own data is written and
 * read by ListItem.
 */
package kr.co.raltalin.videoplayer.model.home.vodlist

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VodListResponse(
    @SerializedName("list")
    val list: List<ListItem?>? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The layout is a presence flag, then the count, then for each element either 0 for null
        // or 1 followed by the element's own data. A two-item list whose second entry is null
        // writes 1, 2, 1, the first item's data, 0.
        if (list == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(list.size)
            for (v in list) {
                if (v == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    v.writeToParcel(out, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VodListResponse> {
            override fun createFromParcel(parcel: Parcel) = VodListResponse(
                run {
                    if (parcel.readInt() == 0) null else {
                        run {
                            val items = mutableListOf<ListItem?>()
                            var remaining = parcel.readInt()
                            // The post-decrement runs the loop exactly count times. A count of 0
                            // yields an empty list, which stays distinct from the null list marked
                            // by the first int.
                            while (remaining-- != 0) {
                                items.add(
                                    run {
                                        if (parcel.readInt() == 0) null else ListItem.CREATOR.createFromParcel(
                                            parcel
                                        )
                                    }
                                )
                            }
                            items
                        }
                    }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<VodListResponse>(size)
        }
    }
}
