/*
 * Maps three optional strings from JSON keys vod_tab, clip_tab and recommend_tab and parcels them
 * in that order; CREATOR reads them back by position, so each field keeps its value only while
 * both orders match.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IntroPlayerAd(
	@SerializedName("vod_tab")
	val vodTab: String? = null,
	@SerializedName("clip_tab")
	val clipTab: String? = null,
	@SerializedName("recommend_tab")
	val recommendTab: String? = null,
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<IntroPlayerAd> {
			override fun createFromParcel(parcel: Parcel): IntroPlayerAd {
				return IntroPlayerAd(
					parcel
						.readString(),
					parcel
						.readString(),
					parcel
						.readString()
				)
			}

			override fun newArray(size: Int): Array<IntroPlayerAd?> {
				return arrayOfNulls(size)
			}
		}
	}

	/**
	 * Returns 0 because no field is a file descriptor.
	 */
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(
		out: Parcel,
		flags: Int,
	) {
		out.writeString(vodTab)
		out.writeString(clipTab)
		out.writeString(recommendTab)
	}
}
