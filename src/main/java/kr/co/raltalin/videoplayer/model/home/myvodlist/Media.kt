/*
 * Carries the playback data for a list item: a media id, play and total durations, and an optional
 * nested Content. writeToParcel writes the id, then a 0/1 flag before each nullable value, with
 * Content's fields written inline after its flag. createFromParcel consumes the flags and values
 * in the same order.
 */
package kr.co.raltalin.videoplayer.model.home.myvodlist

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Media(

    @SerializedName("mediaid")
    val mediaid: String? = null,

    @SerializedName("playduration")
    val playduration: Int? = null,

    @SerializedName("totalduration")
    val totalduration: Int? = null,

    @SerializedName("content")
    val content: Content? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.mediaid)

        // A null playduration writes only 0, while 120 writes 1 then 120. The reader takes a
        // second int only when the flag is nonzero.
        if (this.playduration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.playduration)
        }

        if (this.totalduration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.totalduration)
        }

        if (this.content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.content.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Media> {
        /**
         * Content.createFromParcel runs only after a nonzero flag, and it reads its own fields
         * from the current stream position.
         */
        override fun createFromParcel(parcel: Parcel): Media {
            return Media(
                parcel.readString(),
                if (0 == parcel.readInt()) null else parcel.readInt(),
                if (0 == parcel.readInt()) null else parcel.readInt(),
                if (0 == parcel.readInt()) null else Content.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Media?> {
            return arrayOfNulls(size)
        }
    }
}
