/*
 * Holds one actor's id and name, read by Gson from the "actorid" and "actorname" keys, and copies
 * them through an Android Parcel as two strings.
 */
package kr.co.raltalin.videoplayer.model.home.vodlist

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ActorsItem(
    @SerializedName("actorid")
    val actorid: String? = null,
    @SerializedName("actorname")
    val actorname: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(actorid)
        out.writeString(actorname)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActorsItem> {
            // The reads follow the order used in writeToParcel, so swapping either side would put
            // the id into actorname.
            override fun createFromParcel(parcel: Parcel) = ActorsItem(parcel.readString(),parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<ActorsItem>(size)
        }
    }
}
