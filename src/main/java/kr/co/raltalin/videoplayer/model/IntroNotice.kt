/*
 * Holds a notice text, a button action string and an availability flag parsed from JSON, and
 * parcels them as two strings followed by an int.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IntroNotice(
	@SerializedName("description")
	val description: String? = null,
	@SerializedName("button_action")
	val buttonAction: String? = null,
	@SerializedName("available")
	val available: Boolean = false,
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<IntroNotice> {
			override fun createFromParcel(parcel: Parcel): IntroNotice {
				return IntroNotice(
					parcel
						.readString(),
					parcel
						.readString(),
					parcel
						.readInt() != 0
				)
			}

			override fun newArray(size: Int): Array<IntroNotice?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(
		out: Parcel,
		flags: Int,
	) {
		out.writeString(description)
		out.writeString(buttonAction)
		// The Boolean is written as 1 or 0; the reader maps any non-zero int to true, so available
		// = true round-trips as true.
		out.writeInt(
			if (available
				) 1
			else 0
		)
	}
}
