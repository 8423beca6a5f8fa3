/*
 * Holds a VOD list response that Gson fills from the JSON keys totalcount and list, and carries it
 * through an Android Parcel. Each nullable value is written after a 0/1 presence flag, and
 * createFromParcel must read in the same order that writeToParcel writes.
 */
package kr.co.raltalin.videoplayer.model.end.program.vod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VodResponse(

		@field:SerializedName("totalcount")
	val totalcount: Int? = null,

		@field:SerializedName("list")
	val list: List<ListItem?>? = null
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		with(parcel) {
			// A null totalcount writes only 0, while 25 writes 1 and then 25, so the reader knows
			// whether a second readInt follows.
			if (totalcount == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(totalcount)
			}
			if (list == null) {
				writeInt(0)
			} else {
				writeInt(1)
				// [a, null] writes 1, 2, then 1 plus a's own fields, then 0.
				writeInt(list.size)
				list.forEach {item ->
					if (item == null) {
						writeInt(0)
					} else {
						writeInt(1)
						item.writeToParcel(parcel, flags)
					}
				}
			}
		}
	}

	override fun describeContents() = 0

	companion object CREATOR : Parcelable.Creator<VodResponse> {
		override fun createFromParcel(parcel: Parcel): VodResponse {
			return with(parcel) {
				// Named arguments are evaluated left to right, so these reads consume the Parcel
				// in the order it was written.
				VodResponse(
					totalcount = if (readInt() == 0) null else readInt(),
					list = if (readInt() != 0) 0.until(readInt()).map { if (readInt() == 0) null else ListItem.CREATOR.createFromParcel(parcel) } else null,
				)
			}
		}

		override fun newArray(size: Int): Array<VodResponse?> {
			return arrayOfNulls(size)
		}
	}
}
