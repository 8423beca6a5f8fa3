/*
 * Holds four nullable strings keyed by size, read from JSON and parcelled as four strings in
 * declaration order.
 */
package kr.co.raltalin.videoplayer.model.end.program.watching

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Thumb(
  @SerializedName("small") val small: String? = null,
  @SerializedName("large") val large: String? = null,
  @SerializedName("origin") val origin: String? = null,
  @SerializedName("medium") val medium: String? = null
) : Parcelable {
  companion object CREATOR : Parcelable.Creator<Thumb> {
    /**
     * The read order small, large, origin, medium must match writeToParcel, since ListItem reads a
     * Thumb inline and resumes at the position where this stops.
     */
    override fun createFromParcel(parcel: Parcel): Thumb = Thumb(
      small = parcel.readString(),
      large = parcel.readString(),
      origin = parcel.readString(),
      medium = parcel.readString()
    )

    override fun newArray(size: Int): Array<Thumb?> = arrayOfNulls(size)
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(small)
    out.writeString(large)
    out.writeString(origin)
    out.writeString(medium)
  }
}
