/*
 * Holds one media source entry from JSON as five nullable strings and passes it through a Parcel.
 * writeString accepts null, so no presence markers are used. The reads in CREATOR must follow the
 * same field order as writeToParcel, and any new field has to go in at the same position in both.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Mediasource(
    @SerializedName("mediarscuse"    ) val mediarscuse   : String? = null,
    @SerializedName("default"    ) val jsonMemberDefault  : String? = null,
    @SerializedName("mediaurl"       ) val mediaurl      : String? = null,
    @SerializedName("medianame"      ) val medianame     : String? = null,
    @SerializedName("quality"        ) val quality       : String? = null

) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Mediasource> {
        override fun createFromParcel(parcel: Parcel): Mediasource {
            // Positional reads: if the order here drifts from writeToParcel, values land in the
            // wrong properties without any error.
            return Mediasource(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()

            )
        }

        override fun newArray(size: Int): Array<Mediasource?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mediarscuse)
        // This property holds the JSON key "default".
        parcel.writeString(jsonMemberDefault)
        parcel.writeString(mediaurl)
        parcel.writeString(medianame)
        parcel.writeString(quality)

    }

}
