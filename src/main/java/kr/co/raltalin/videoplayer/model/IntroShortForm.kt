/*
 * Holds five optional short-form feed strings that Gson fills from the keys shortform_1st to
 * shortform_5th, and carries them between Android components as a Parcelable. writeToParcel writes
 * the five values in declaration order, and CREATOR reads them back positionally in that same
 * order, so both lists must change together.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IntroShortForm(

	@SerializedName("shortform_1st")
	val feed1st: String? = null,

	@SerializedName("shortform_2nd")
	val feed2nd: String? = null,

	@SerializedName("shortform_3rd")
	val feed3rd: String? = null,

	@SerializedName("shortform_4th")
	val feed4th: String? = null,

	@SerializedName("shortform_5th")
	val feed5th: String? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(feed1st)
		parcel.writeString(feed2nd)
		parcel.writeString(feed3rd)
		parcel.writeString(feed4th)
		parcel.writeString(feed5th)
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<IntroShortForm> {
		override fun createFromParcel(parcel: Parcel): IntroShortForm {
			return IntroShortForm(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<IntroShortForm?> {
			return arrayOfNulls(size)
		}
	}
}
