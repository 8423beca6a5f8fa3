/*
 * Holds the "list" array of a JSON response and moves it across a Parcel, with a flag for each
 * item that may be null. The Parcel constructor must read back exactly the ints and items that
 * writeToParcel writes, in the same order, or every later value is misread.
 */
package kr.co.raltalin.videoplayer.model.home.programlist

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProgramListResponse(
	@SerializedName("list")
	val list: List<ListItem?>? = null
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		val list = this.list
		if (list == null) {
			dest.writeInt(0)
		} else {
			// Presence flag, then size, then a null flag before each item
			dest.writeInt(1)
			dest.writeInt(list.size)
			for (item in list) {
				if (item == null) {
					dest.writeInt(0)
					continue
				}
				dest.writeInt(1)
				item.writeToParcel(dest, flags)
			}
		}
	}

	constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) {
			// A leading 0 gives back null, so a null list and an empty list (written as 1, 0) stay
			// distinct after the round trip.
			null
		} else {
			val size = parcel.readInt()
			ArrayList<ListItem?>(size).apply {
				var index = 0
				while (index != size) {
					add(if (parcel.readInt() == 0) null else ListItem.CREATOR.createFromParcel(parcel))
					index++
				}
			}
		}
	)

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ProgramListResponse> =
			object : Parcelable.Creator<ProgramListResponse> {
				override fun createFromParcel(parcel: Parcel): ProgramListResponse {
					return ProgramListResponse(parcel)
				}

				override fun newArray(size: Int): Array<ProgramListResponse?> {
					return arrayOfNulls(size)
				}

			}
	}
}
