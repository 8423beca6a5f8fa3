/*
 * Wraps the list of related items and makes it Parcelable. The list is written as a presence flag
 * and then its size. Each element follows as its own presence flag plus that element's parcel
 * data, and createFromParcel walks the same layout.
 */
package kr.co.raltalin.videoplayer.model.shortform.relate

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RelateResponse(
    @SerializedName(value = "list") val list: List<ListItem?>? = null
) : Parcelable {



    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RelateResponse> = object : Parcelable.Creator<RelateResponse> {
            override fun createFromParcel(parcel: Parcel): RelateResponse {
                return RelateResponse(
                    list = if(parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        val list = ArrayList<ListItem?>(size)
                        repeat(size) {
                            // Each element's flag chooses between null and ListItem's creator,
                            // which parcelableCreator looks up. That creator then consumes the
                            // element's data from the parcel.
                            list.add(if(parcel.readInt() == 0) null else parcelableCreator<ListItem>().createFromParcel(parcel))
                        }
                        list
                    } else null
                )
            }

            override fun newArray(size: Int): Array<RelateResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Inside with(out), this refers to the Parcel, so the response is named explicitly
            // here.
            val __self = this@RelateResponse
            // For the list [a, null], the ints written are 1, 2, then 1 with a's data, then 0. A
            // null list writes only the single 0.
            writeInt(if(__self.list != null) 1 else 0)
            if(__self.list != null) {
                writeInt(__self.list.size)
                __self.list.forEach {
                    if(it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        it.writeToParcel(this, flags)
                    }
                }
            }
        }
    }
}
