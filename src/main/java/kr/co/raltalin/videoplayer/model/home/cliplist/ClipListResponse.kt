package kr.co.raltalin.videoplayer.model.home.cliplist

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ClipListResponse(
	@SerializedName("list")
	val list: List<ListItem?>? = null,
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ClipListResponse> = object : Parcelable.Creator<ClipListResponse> {
			override fun createFromParcel(parcel: Parcel): ClipListResponse {
				return ClipListResponse(
					(if (parcel.readInt() != 0) parcel.readInt().let { size ->
							ArrayList<ListItem?>(size).apply {
								repeat(size) {
									// A zero flag restores a null element at its position without
									// reading any fields.
									this.add(if (parcel.readInt() != 0) ListItem.CREATOR.createFromParcel(parcel) else null)
								}
							}
						} else null))
			}

			override fun newArray(size: Int): Array<ClipListResponse?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun describeContents(): Int {
	    return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		val list = this.list
		if (list == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(list.size)
			// For a list [a, null] the output is 1, 2, 1, then a's fields, then 0.
			for (item in list) {
				if (item == null) {
					out.writeInt(0)
				} else {
					out.writeInt(1)
					item.writeToParcel(out, flags)
				}
			}
		}
	}
}
