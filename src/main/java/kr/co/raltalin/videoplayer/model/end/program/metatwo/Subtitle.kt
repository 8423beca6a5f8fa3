/*
 * Holds a subtitle's name and action URL and type as parsed by Gson, and writes them to a Parcel
 * as three nullable strings.
 */
package kr.co.raltalin.videoplayer.model.end.program.metatwo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Subtitle(

    @field:SerializedName("action_url")
    val actionUrl: String? = null,

    @field:SerializedName("action_type")
    val actionType: String? = null,

    @field:SerializedName("name")
    val name: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(actionUrl)
        dest.writeString(actionType)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Subtitle> {
        override fun createFromParcel(parcel: Parcel): Subtitle {
            // These arguments are positional, so the read order must match both the constructor
            // and `writeToParcel`: `actionUrl`, `actionType`, `name`. A string written as null
            // reads back as null.
            return Subtitle(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Subtitle?> {
            return arrayOfNulls(size)
        }
    }
}
