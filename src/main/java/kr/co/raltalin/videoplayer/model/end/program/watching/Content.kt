/*
 * Describes one watched item that Gson fills from JSON keys such as contenttitle and cornerid, and
 * carries it through an Android Parcel. String fields go straight through writeString and
 * readString, which carry null themselves. Each of the two Int fields gets a 0/1 presence flag
 * instead. createFromParcel must read the seven fields in exactly the order writeToParcel writes
 * them.
 */
package kr.co.raltalin.videoplayer.model.end.program.watching

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Content(

		@field:SerializedName("division")
	val division: String? = null,

		@field:SerializedName("number")
	val number: Int? = null,

		@field:SerializedName("srsdiv")
	val srsdiv: String? = null,

		@field:SerializedName("contenttitle")
	val contenttitle: String? = null,

		@field:SerializedName("id")
	val id: String? = null,

		@field:SerializedName("title")
	val title: String? = null,

		@field:SerializedName("cornerid")
	val cornerid: Int? = null
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		with(parcel) {
			writeString(division)
			// number = 3 writes 1 then 3; null writes only 0.
			if (number == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(number)
			}
			writeString(srsdiv)
			writeString(contenttitle)
			writeString(id)
			writeString(title)
			if (cornerid == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(cornerid)
			}
		}
	}

	override fun describeContents() = 0

	companion object CREATOR : Parcelable.Creator<Content> {
		override fun createFromParcel(parcel: Parcel): Content {
			return with(parcel) {
				// Changing the order of any read here would shift every later field out of place.
				Content(
					division = readString(),
					number = if (readInt() == 0) null else readInt(),
					srsdiv = readString(),
					contenttitle = readString(),
					id = readString(),
					title = readString(),
					cornerid = if (readInt() == 0) null else readInt()
				)
			}
		}

		override fun newArray(size: Int): Array<Content?> {
			return arrayOfNulls(size)
		}
	}
}
