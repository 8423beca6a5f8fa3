/*
 * Pairs a string value with an optional IntroShortplay, parsed from JSON and parcelled as the
 * string, then a 0/1 presence flag, then the nested record's own fields when present.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IntroHotplay(
    @SerializedName("newhot")
    val newHot : String? = null,

    @SerializedName("shortplay")
    val shortplay : IntroShortplay? = null
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(newHot)

        if(shortplay == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            shortplay.writeToParcel(out, flags)
        }
    }

    companion object CREATOR: Parcelable.Creator<IntroHotplay> {
        override fun createFromParcel(parcel: Parcel): IntroHotplay {
            // The flag is read after newHot, matching writeToParcel; only a nonzero flag hands the
            // parcel on to IntroShortplay's creator.
            return IntroHotplay(
                newHot = parcel.readString(),
                shortplay = if(parcel.readInt() == 0) null else IntroShortplay.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<IntroHotplay?> {
            return arrayOfNulls(size)
        }
    }
}
