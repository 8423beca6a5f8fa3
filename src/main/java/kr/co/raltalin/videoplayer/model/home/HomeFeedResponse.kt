/*
 * Holds the home feed: a nullable list of nullable ListItem entries, plus a status code whose
 * constructor default is -1. writeToParcel flattens the list as a presence flag, then a count,
 * then a flag and the fields for each item. createFromParcel reads the values back in the same
 * order.
 */
package kr.co.raltalin.videoplayer.model.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HomeFeedResponse(
    @SerializedName("list") val list: List<ListItem?>? = null,
    @SerializedName("statusCode") val statusCode: Int = -1
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val list = this.list
        // For a list of [A, null], the stream is 1, 2, 1, A's fields, 0, and then statusCode.
        if (list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(list.size)
            for (item in list) {
                if (item == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    item.writeToParcel(dest, flags)
                }
            }
        }
        dest.writeInt(statusCode)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HomeFeedResponse> {
        override fun createFromParcel(parcel: Parcel): HomeFeedResponse {
            var list: ArrayList<ListItem?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(if (parcel.readInt() == 0) null else ListItem.CREATOR.createFromParcel(parcel))
                }
            }
            // statusCode is read last, after the whole list, because it was written last.
            return HomeFeedResponse(list, parcel.readInt())
        }
        override fun newArray(size: Int): Array<HomeFeedResponse?> = arrayOfNulls(size)
    }
}
