/*
 * Holds five optional strings from JSON keys feed_1st to feed_5th, the same keys as IntroMainFeed
 * without feed_6th, and parcels them as five strings in declared order.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so a JSON object missing a key leaves that field null.
 */
data class IntroProgramFeedTab(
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
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<IntroProgramFeedTab> {
			override fun createFromParcel(parcel: Parcel): IntroProgramFeedTab {
				return IntroProgramFeedTab(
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

			override fun newArray(size: Int): Array<IntroProgramFeedTab?> {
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
		// A null field is written as a null string and comes back as null from readString.
		out.writeString(feed1st)
		out.writeString(feed2nd)
		out.writeString(feed3rd)
		out.writeString(feed4th)
		out.writeString(feed5th)
	}
}
