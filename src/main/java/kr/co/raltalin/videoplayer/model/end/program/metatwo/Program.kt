/*
 * Models a program's metadata as Gson reads it from JSON, and flattens it into a Parcel field by
 * field. writeToParcel and createFromParcel must agree exactly on field order and on flag layout.
 * Strings are written raw. The nested link, the Boolean and the Int each get a leading int flag,
 * because Parcel has no null form for primitives. Reordering or adding a field on only one side
 * misaligns every later read.
 */
package kr.co.raltalin.videoplayer.model.end.program.metatwo

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Program(

	@field:SerializedName("cpid")
	val cpid: String? = null,

	@field:SerializedName("link")
	val link: Link? = null,

	@field:SerializedName("synopsis")
	val synopsis: String? = null,

	@field:SerializedName("subscription")
	val subscription: Boolean? = null,

	@field:SerializedName("last_contentnumber")
	val lastContentnumber: Int? = null,

	@field:SerializedName("programid")
	val programid: String? = null,

	@field:SerializedName("channelid")
	val channelid: String? = null
): Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(cpid)
		// Nullable values are preceded by a presence flag (0 = null, 1 = present)
		if (link == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			link.writeToParcel(parcel, flags)
		}
		parcel.writeString(synopsis)
		if (subscription == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The Boolean is stored as an int, with true as 1 and false as 0. On reading, any
			// nonzero value means true.
			parcel.writeInt(if (subscription) 1 else 0)
		}
		if (lastContentnumber == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(lastContentnumber)
		}
		parcel.writeString(programid)
		parcel.writeString(channelid)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Program> {
		override fun createFromParcel(parcel: Parcel): Program {
			// Arguments are evaluated left to right, in the same order they were written. Each
			// flag is consumed before its value. For example, subscription = false puts 1, 0 in
			// the parcel, and reading it gives false rather than null.
			return Program(
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcelableCreator<Link>().createFromParcel(parcel),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<Program?> {
			return arrayOfNulls(size)
		}
	}

}
