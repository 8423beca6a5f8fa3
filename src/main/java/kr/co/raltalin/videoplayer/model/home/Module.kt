/*
 * Holds one home module with optional nested Urls, AdExtra and LiveExtra objects, filled by Gson
 * from the annotated JSON keys and carried across a Parcel. Each nested object is written as a 0/1
 * presence flag followed by its own fields when present. The Creator reads each flag and calls the
 * nested type's CREATOR only when the flag is nonzero. The write order is urls, id, title,
 * adExtra, liveExtra, and the read order must stay the same.
 */
package kr.co.raltalin.videoplayer.model.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Module(

    @field:SerializedName("urls") val urls: Urls? = null,
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("adExtra") val adExtra: AdExtra? = null,
    @field:SerializedName("liveExtra") val liveExtra: LiveExtra? = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        if (urls == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            urls.writeToParcel(dest, flags)
        }
        dest.writeString(id)
        dest.writeString(title)
        // If adExtra is null and liveExtra is present, the parcel holds 0 and then 1, followed by
        // liveExtra's fields.
        if (adExtra == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            adExtra.writeToParcel(dest, flags)
        }
        if (liveExtra == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            liveExtra.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<Module> {
        override fun createFromParcel(parcel: Parcel): Module {
            // Each readInt consumes a presence flag before any nested read, and the arguments run
            // left to right to mirror the writes.
            return Module(
                if (parcel.readInt() == 0) null else Urls.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else AdExtra.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LiveExtra.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Module?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Module> = Creator()
    }
}
