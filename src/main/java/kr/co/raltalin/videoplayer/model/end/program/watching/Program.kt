/*
 * Carries a program's descriptive and identifying strings from JSON and parcels them as six
 * strings in a fixed order. It writes no presence flags, because writeString and readString carry
 * null themselves.
 */
package kr.co.raltalin.videoplayer.model.end.program.watching

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Program(
  @SerializedName("corporator") val corporator: String? = null,
  @SerializedName("programtitle") val programtitle: String? = null,
  @SerializedName("programcd") val programcd: String? = null,
  @SerializedName("section") val section: String? = null,
  @SerializedName("fullprogramid") val fullprogramid: String? = null,
  @SerializedName("programid") val programid: String? = null
) : Parcelable {
  companion object CREATOR : Parcelable.Creator<Program> {
    /**
     * ListItem calls this partway through its own parcel, so reading more or fewer strings than
     * writeToParcel writes would misalign every ListItem field after it.
     */
    override fun createFromParcel(parcel: Parcel): Program = Program(
      corporator = parcel.readString(),
      programtitle = parcel.readString(),
      programcd = parcel.readString(),
      section = parcel.readString(),
      fullprogramid = parcel.readString(),
      programid = parcel.readString()
    )

    override fun newArray(size: Int): Array<Program?> = arrayOfNulls(size)
  }

  override fun describeContents(): Int = 0

  /**
   * The order corporator, programtitle, programcd, section, fullprogramid, programid is the
   * contract with createFromParcel.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(corporator)
    out.writeString(programtitle)
    out.writeString(programcd)
    out.writeString(section)
    out.writeString(fullprogramid)
    out.writeString(programid)
  }
}
