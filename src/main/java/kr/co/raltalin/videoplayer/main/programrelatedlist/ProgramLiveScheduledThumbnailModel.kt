/*
 * Carries one thumbnail URL, read from the JSON key "640" into _640, and moves it through a Parcel
 * as a single string that writeToParcel writes and the Parcel constructor reads back.
 */
package kr.co.raltalin.videoplayer.main.programrelatedlist

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProgramLiveScheduledThumbnailModel(
	@JsonInclude(JsonInclude.Include.NON_NULL)
	@JsonProperty("640") var _640: String?
) : Parcelable {

	/**
	 * Emits {"640":"..."}; a null _640 prints as an empty string, so null and empty look the same
	 * in this output.
	 */
	override fun toString() : String{
		return StringBuilder().apply {
			append("{")
			append("\"640\":\"")
			append(_640 ?: "")
			append("\"")
			append("}")
		}.toString()
	}

	constructor(parcel: Parcel) : this(
		parcel.readString()
	)

	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(_640)
	}

	companion object CREATOR : Parcelable.Creator<ProgramLiveScheduledThumbnailModel> {
		override fun createFromParcel(parcel: Parcel): ProgramLiveScheduledThumbnailModel {
			return ProgramLiveScheduledThumbnailModel(parcel)
		}

		override fun newArray(size: Int): Array<ProgramLiveScheduledThumbnailModel?> {
			return arrayOfNulls(size)
		}
	}
}
