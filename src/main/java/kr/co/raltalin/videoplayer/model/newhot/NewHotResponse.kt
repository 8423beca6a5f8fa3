/*
 * Wraps an API reply holding a nullable list of nullable DataItem entries, a message and a
 * nullable status code, and lets it pass through a Parcel. writeToParcel uses 0/1 markers for each
 * nullable part: the list, each item in it, and the status. createFromParcel reads them back in
 * the same sequence. For example, data = [a, null] writes 1, 2, 1, then a's fields, then 0.
 */
package kr.co.raltalin.videoplayer.model.newhot

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NewHotResponse(
    @SerializedName("data") val data: List<DataItem?>? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("status") val status: Int? = null
)
    : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count lets the reader know how many item markers to read.
            out.writeInt(data.size)
            // Each item is preceded by a 0/1 marker telling whether it is null
            for (item in data) {
                if (item == null) {
                    out.writeInt(0)
                    continue
                }
                out.writeInt(1)
                item.writeToParcel(out, flags)
            }
        }
        out.writeString(message)
        // A nullable Int needs a presence marker, so that a missing status is not read back as 0.
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(status)
        }
    }
    companion object CREATOR : Parcelable.Creator<NewHotResponse> {
        override fun createFromParcel(parcel: Parcel): NewHotResponse {
            val list: ArrayList<DataItem?>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                // The list is presized to the count that was written, so the loop below fills it
                // without regrowing.
                list = ArrayList(size)
                for (i in 0 until size) {
                    // parcelableCreator from kotlinx.parcelize finds DataItem's CREATOR by
                    // reflection, which requires DataItem to be Parcelable; each item's marker
                    // decides whether it is read or stays null.
                    list.add(if (parcel.readInt() == 0) null else parcelableCreator<DataItem>().createFromParcel(parcel))
                }
            }
            val message = parcel.readString()
            // The status value is read only when its marker is nonzero, matching the writer's
            // layout.
            val status = if (parcel.readInt() != 0) parcel.readInt() else null
            return NewHotResponse(list, message, status)
        }
        override fun newArray(size: Int) = arrayOfNulls<NewHotResponse>(size)
    }
}
