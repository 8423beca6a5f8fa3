package kr.co.raltalin.videoplayer.model.home.cliplist

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Content(
	@SerializedName("division")
	val division: String? = null,
	@SerializedName("contentid")
	val contentid: String? = null,
	@SerializedName("contenttitle")
	val contenttitle: String? = null,
	@SerializedName("contentnumber")
	val contentnumber: Int? = null,
	@SerializedName("cornerid")
	val cornerid: Int? = null,
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Content> = object : Parcelable.Creator<Content> {
			override fun createFromParcel(parcel: Parcel): Content {
				// Arguments are read in the exact order that writeToParcel writes them, so
				// changing the order on only one side shifts every later field.
				return Content(
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					(if (parcel.readInt() != 0) parcel.readInt() else null),
					(if (parcel.readInt() != 0) parcel.readInt() else null))
			}

			override fun newArray(size: Int): Array<Content?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun describeContents(): Int {
	    return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(this.division)
		out.writeString(this.contentid)
		out.writeString(this.contenttitle)
		// A value of 7 writes 1 then 7, while null writes only 0, so the reader sees 0 and skips
		// the second readInt.
		if (this.contentnumber != null) { out.writeInt(1).also { out.writeInt(this.contentnumber) } } else { out.writeInt(0) }
		if (this.cornerid != null) { out.writeInt(1).also { out.writeInt(this.cornerid) } } else { out.writeInt(0) }
	}
}
