/*
 * Carries a set of optional string fields and an optional nested Data value, filled from JSON by
 * Gson and moved across Android Parcels. writeToParcel and Creator.createFromParcel must keep the
 * same field order: the data presence flag and its contents, then home, click, page and info.
 */
package kr.co.raltalin.videoplayer.model.home

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Urls(

    @SerializedName("data")
    val data: Data? = null,

    @SerializedName("home")
    val home: String? = null,

    @SerializedName("click")
    val click: String? = null,

    @SerializedName("page")
    val page: String? = null,

    @SerializedName("info")
    val info: String? = null

) : Parcelable {

    /**
     * The nested value is written inline by its own writeToParcel, with no class name before it,
     * so the reader must call Data.CREATOR directly at this same position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Presence flag followed by the nested data, if any
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            data.writeToParcel(out, flags)
        }
        out.writeString(home)
        out.writeString(click)
        out.writeString(page)
        out.writeString(info)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Urls> {
        override fun createFromParcel(parcel: Parcel): Urls {
            return Urls(
                if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Urls?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Urls> = Creator()
    }
}
