/*
 * Holds a sub-tab entry that Gson parses from JSON and that can be passed between Android
 * components as a Parcelable. `writeToParcel` and `createFromParcel` must handle the fields in the
 * same order: three strings, the optional `loadMore`, then `type`. `type` has no `SerializedName`,
 * so Gson matches it by its field name.
 */
package kr.co.raltalin.videoplayer.model.end.program.metatwo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubTabsItem(

    @field:SerializedName("sublist_data_url")
    val sublistDataUrl: String? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("layout_type")
    val layoutType: String? = null,

    @field:SerializedName("load_more")
    val loadMore: Boolean? = null,

    val type: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sublistDataUrl)
        dest.writeString(name)
        dest.writeString(layoutType)
        // presence flag first, then the value as 0/1
        if (loadMore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (loadMore) 1 else 0)
        }
        dest.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<SubTabsItem> {
        /**
         * Named arguments are evaluated in the order written, so the reads follow the write order.
         * The second `readInt` runs only when the flag is non-zero, so null uses one int and false
         * uses two (1, 0).
         */
        override fun createFromParcel(
            parcel: Parcel
        ) = SubTabsItem(
            sublistDataUrl = parcel.readString(),
            name = parcel.readString(),
            layoutType = parcel.readString(),
            loadMore = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            type = parcel.readString()
        )

        override fun newArray(
            size: Int
        ): Array<SubTabsItem?> = arrayOfNulls(size)
    }
}
