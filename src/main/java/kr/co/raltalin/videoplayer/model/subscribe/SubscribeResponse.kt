/*
 * Models a paged subscription response from JSON, with two optional program lists and page, limit
 * and total counters, and makes it Parcelable. Both lists go through the companion's list helpers,
 * which write each item's fields inline using ProgramsItem's own parceling. The Parcel constructor
 * must read in the same order that writeToParcel writes: programs, page, limit, total, then
 * subscriptions.
 */
package kr.co.raltalin.videoplayer.model.subscribe

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubscribeResponse(
    @SerializedName("programs") val programs: List<ProgramsItem>? = null,
    @SerializedName("page") val page: Int = 0,
    @SerializedName("limit") val limit: Int = 0,
    @SerializedName("total") val total: Int = 0,
    @SerializedName("subscriptions") val subscriptions: List<ProgramsItem>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        readProgramsList(parcel),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        readProgramsList(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeProgramsList(parcel, programs, flags)
        parcel.writeInt(page)
        parcel.writeInt(limit)
        parcel.writeInt(total)
        writeProgramsList(parcel, subscriptions, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscribeResponse> {
        override fun createFromParcel(parcel: Parcel): SubscribeResponse {
            return SubscribeResponse(parcel)
        }

        override fun newArray(size: Int): Array<SubscribeResponse?> {
            return arrayOfNulls(size)
        }

        // A list is stored as a presence flag, then its size, then each item.
        private fun writeProgramsList(parcel: Parcel, list: List<ProgramsItem>?, flags: Int) {
            // A null list writes only the flag 0, while an empty list writes 1 then 0, so
            // readProgramsList returns null or empty just as they went in. For two items the
            // parcel holds 1, 2 and then both item records.
            if (list == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                for (item in list) {
                    item.writeToParcel(parcel, flags)
                }
            }
        }

        private fun readProgramsList(parcel: Parcel): List<ProgramsItem>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            // Items carry no class tag, so each one is rebuilt directly through
            // ProgramsItem.CREATOR, reading as many records as the stored size.
            val list = ArrayList<ProgramsItem>(size)
            for (index in 0 until size) {
                list.add(ProgramsItem.CREATOR.createFromParcel(parcel))
            }
            return list
        }
    }
}
