/*
 * Holds one media entry from JSON, with an optional nested thumb plus five nullable strings, and
 * makes it Parcelable. The nested thumb is flattened with a leading 0/1 marker, and
 * createFromParcel reads that marker before deciding whether to call Thumb's creator. The
 * remaining strings follow in constructor order.
 */
package kr.co.raltalin.videoplayer.model.newhot

import android.os.Parcel
import kr.co.raltalin.videoplayer.model.end.program.vod.Thumb
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Media(
    @SerializedName("thumb") val thumb: Thumb? = null,
    @SerializedName("award_title") val awardTitle: String? = null,
    @SerializedName("media_link") val mediaLink: String? = null,
    @SerializedName("mediaid") val mediaid: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("regdatetime") val regdatetime: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A marker is needed because the parcel has no way to represent a null object here; 0
        // means absent, and 1 means Thumb's own fields follow.
        if (thumb == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            thumb.writeToParcel(out, flags)

        }

        // These strings come after the thumb block, so the reader must finish the thumb before
        // reading them.
        out.writeString(awardTitle)
        out.writeString(mediaLink)
        out.writeString(mediaid)
        out.writeString(title)
        out.writeString(regdatetime)
    }


    companion object CREATOR : Parcelable.Creator<Media> {
        override fun createFromParcel(parcel: Parcel): Media {
            // Arguments are read in the exact order written: the marker first, then the thumb only
            // if the marker is nonzero, then the five strings.
            return Media(
                if (parcel.readInt() == 0) null else Thumb.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Media>(size)
    }
}
