/*
 * Holds one media item that Gson fills from JSON keys named by the SerializedName annotations, and
 * lets it pass through an Android Parcel. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so the two must always change
 * together. The nullable Urls and durationSec values are each preceded by an int flag.
 */
package kr.co.raltalin.videoplayer.model.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Media(

    @field:SerializedName("number") val number: String? = null,
    @field:SerializedName("thumbnail") val thumbnail: String? = null,
    @field:SerializedName("urls") val urls: Urls? = null,
    @field:SerializedName("subtitle") val subtitle: String? = null,
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("free") val free: String? = null,
    @field:SerializedName("targetAge") val targetAge: String? = null,
    @field:SerializedName("durationSec") val durationSec: Int? = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(number)
        dest.writeString(thumbnail)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        if (urls == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            urls.writeToParcel(dest, flags)
        }
        dest.writeString(subtitle)
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(free)
        dest.writeString(targetAge)
        // writeInt cannot carry null, so the flag keeps null apart from a real value: null writes
        // just 0, while 90 writes 1 and then 90.
        if (durationSec == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(durationSec)
        }
    }

    class Creator : Parcelable.Creator<Media> {
        override fun createFromParcel(parcel: Parcel): Media {
            // Kotlin evaluates the arguments left to right, so each read consumes the parcel in
            // the order writeToParcel wrote it.
            return Media(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Urls.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Media?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Android Parcelable
         * mechanism looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Media> = Creator()
    }
}
