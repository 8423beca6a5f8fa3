/*
 * Carries four optional values that Gson parses from the JSON keys shown. It writes them to a
 * Parcel in declaration order, with the one Boolean stored as a presence flag followed by an int.
 */
package kr.co.raltalin.videoplayer.model.end.program.metatwo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Programname(

	@field:SerializedName("link_type")
	val linkType: String? = null,

	@field:SerializedName("view")
	val view: Boolean? = null,

	@field:SerializedName("color")
	val color: String? = null,

	@field:SerializedName("replace_tag")
	val replaceTag: String? = null
): Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(linkType)
		// A presence flag (0 = null, 1 = present) precedes the nullable value
		if (view == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// view = true writes 1, 1; false writes 1, 0; null writes a lone 0. All three states
			// survive the round trip.
			parcel.writeInt(if (view) 1 else 0)
		}
		parcel.writeString(color)
		parcel.writeString(replaceTag)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Programname> {
		override fun createFromParcel(parcel: Parcel): Programname {
			// Reads in the same order writeToParcel wrote. The second readInt runs only when the
			// flag is nonzero, which keeps the stream aligned for the two strings that follow.
			return Programname(
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<Programname?> {
			return arrayOfNulls(size)
		}
	}

}
