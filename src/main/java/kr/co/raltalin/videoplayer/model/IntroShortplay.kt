/*
 * Holds six optional short-play strings that Gson maps from the keys short_1st to short_6th, and
 * makes them Parcelable. The write and read sides agree purely by position: writeToParcel emits
 * six strings in declaration order and CREATOR passes six reads straight into the constructor.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IntroShortplay(

	@SerializedName("short_1st")
	val short1st: String? = null,

	@SerializedName("short_2nd")
	val short2nd: String? = null,

	@SerializedName("short_3rd")
	val short3rd: String? = null,

	@SerializedName("short_4th")
	val short4th: String? = null,

	@SerializedName("short_5th")
	val short5th: String? = null,

	@SerializedName("short_6th")
	val short6th: String? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(short1st)
		parcel.writeString(short2nd)
		parcel.writeString(short3rd)
		parcel.writeString(short4th)
		parcel.writeString(short5th)
		parcel.writeString(short6th)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<IntroShortplay> {
		/**
		 * A null passed to writeString comes back as null from readString, so entries that are not
		 * set survive the round trip.
		 */
		override fun createFromParcel(parcel: Parcel): IntroShortplay {
			return IntroShortplay(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<IntroShortplay?> {
			return arrayOfNulls(size)
		}
	}
}
