/*
 * Holds ten optional link strings that Gson fills from the JSON keys in the annotations, and lets
 * them travel through an Android Parcel. The write and read sides map fields by position only, so
 * both must keep the same order.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Urls(@SerializedName("actor") val actor: String? = null,
                @SerializedName("snsshare") val snsshare: String? = null,
                @SerializedName("relate") val relate: String? = null,
                @SerializedName("contents") val contents: String? = null,
                @SerializedName("programhome") val programhome: String? = null,
                @SerializedName("currentapi") val currentapi: String? = null,
                @SerializedName("viewcount") val viewcount: String? = null,
                @SerializedName("recommend") val recommend: String? = null,
                @SerializedName("startlog") val startlog: String? = null,
                @SerializedName("endlog") val endlog: String? = null) : Parcelable {
    /**
     * Writes fields in constructor order; adding, removing or reordering a field here needs the
     * same change in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(actor)
            writeString(snsshare)
            writeString(relate)
            writeString(contents)
            writeString(programhome)
            writeString(currentapi)
            writeString(viewcount)
            writeString(recommend)
            writeString(startlog)
            writeString(endlog)
        }
    }

    /**
     * Zero flags that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Urls> {
        override fun createFromParcel(parcel: Parcel): Urls {
            // Each readString fills the next constructor parameter in turn, so a null that was
            // written comes back as null in the same field.
            return Urls(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Urls?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Urls> = Creator()
    }
}
