/*
 * Holds a tag, a visibility flag and a repeat count that Gson reads from JSON or that is restored
 * from a Parcel.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AdKakaoBizBoardInfo(
    @SerializedName(value = "tag")
    val tag: String? = null,
    @SerializedName(value = "visible")
    val visible: Boolean = false,
    @SerializedName(value = "repeat")
    val repeat: Int = 0
): Parcelable {
   override fun describeContents(): Int = 0

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(tag)
      // The Boolean is stored as an int, 1 or 0. Reading treats any nonzero value as true.
      parcel.writeInt(if (visible) 1 else 0)
      parcel.writeInt(repeat)
   }

   companion object CREATOR : Parcelable.Creator<AdKakaoBizBoardInfo> {
      /**
       * The fields are read back in exactly the order writeToParcel wrote them: the string first,
       * then the two ints.
       */
      override fun createFromParcel(parcel: Parcel): AdKakaoBizBoardInfo {
         return AdKakaoBizBoardInfo(
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt()
         )
      }

      override fun newArray(size: Int): Array<AdKakaoBizBoardInfo?> = arrayOfNulls(size)
   }
}
