/*
 * Wraps the item list that Gson reads from the JSON key list and carries it through an Android
 * Parcel. The Parcel holds a presence flag and a size, then for each element a flag and, when
 * present, that element's own fields. createFromParcel reads the same sequence back through
 * ListItem.CREATOR.
 */
package kr.co.raltalin.videoplayer.model.end.program.watching

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ContinueResponse(

	@field:SerializedName("list")
	val list: List<ListItem?>? = null
): Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		with(parcel) {
			if (list == null) {
				writeInt(0)
			} else {
				writeInt(1)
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

	companion object CREATOR: Parcelable.Creator<ContinueResponse> {
		override fun createFromParcel(parcel: Parcel): ContinueResponse {
			return with(parcel) {
				// A flag of 0 restores a null list rather than an empty one.
				ContinueResponse(
					list = if (readInt() != 0) 0.until(readInt()).map { if (readInt() == 0) null else ListItem.CREATOR.createFromParcel(parcel) } else null
				)
			}
		}

		override fun newArray(size: Int): Array<ContinueResponse?> {
			return arrayOfNulls(size)
		}
	}
}
