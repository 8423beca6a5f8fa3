/*
 * Carries a state string, an optional Time and a list of day strings from JSON, and writes them to
 * a Parcel in a fixed order that createFromParcel reads back the same way.
 */
package kr.co.raltalin.videoplayer.model.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Broadcast(
    @SerializedName("state") val state: String? = null,
    @SerializedName("time") val time: Time? = null,
    @SerializedName("day") val day: List<String>? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(state)
        val time = this.time
        // Time is nullable, so a 0 or 1 flag comes before its fields to tell the reader whether to
        // call Time.CREATOR.
        if (time == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            time.writeToParcel(dest, flags)
        }
        // Parcel writes a null list as a marker, and createStringArrayList returns null for it.
        dest.writeStringList(day)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Broadcast> {
        override fun createFromParcel(parcel: Parcel): Broadcast = Broadcast(
            parcel.readString(),
            if (parcel.readInt() == 0) null else Time.CREATOR.createFromParcel(parcel),
            parcel.createStringArrayList()
        )
        override fun newArray(size: Int): Array<Broadcast?> = arrayOfNulls(size)
    }
}
