/*
 * Holds six optional strings read from JSON keys feed_1st through feed_6th and lets them pass
 * between Android components as a Parcelable. Gson fills the fields by their serialized names,
 * writeToParcel writes them in declared order, and CREATOR reads them back in that same order, so
 * the two lists must change together.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IntroMainFeed(
	@SerializedName("feed_1st")
	val feed1st: String? = null,
	@SerializedName("feed_2nd")
	val feed2nd: String? = null,
	@SerializedName("feed_3rd")
	val feed3rd: String? = null,
	@SerializedName("feed_4th")
	val feed4th: String? = null,
	@SerializedName("feed_5th")
	val feed5th: String? = null,
	@SerializedName("feed_6th")
	val feed6th: String? = null,
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<IntroMainFeed> {
			override fun createFromParcel(parcel: Parcel): IntroMainFeed {
				return IntroMainFeed(
					parcel
					.readString(),
					parcel
						.readString(),
					parcel
						.readString(),
					parcel
						.readString(),
					parcel
						.readString(),
					parcel
						.readString()
				)
			}

			override fun newArray(size: Int): Array<IntroMainFeed?> {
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
		out.writeString(feed1st)
		out.writeString(feed2nd)
		out.writeString(feed3rd)
		out.writeString(feed4th)
		out.writeString(feed5th)
		out.writeString(feed6th)
	}
}
