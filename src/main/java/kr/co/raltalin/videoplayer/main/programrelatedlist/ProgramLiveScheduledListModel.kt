/*
 * Wraps the JSON "list" array of ProgramLiveScheduledModel items so Jackson can bind it and
 * Android can pass it through a Parcel. writeToParcel writes the list as a typed list, and the
 * Parcel constructor reads it back into a new ArrayList using the element type's CREATOR.
 */
package kr.co.raltalin.videoplayer.main.programrelatedlist

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProgramLiveScheduledListModel(
	@JsonInclude(JsonInclude.Include.NON_NULL)
	@JsonProperty("list") var list: ArrayList<ProgramLiveScheduledModel>?
) : Parcelable {

	/**
	 * Always passes a fresh ArrayList, so an instance restored from a Parcel never holds a null
	 * list.
	 */
	constructor(parcel: Parcel) : this(
		ArrayList<ProgramLiveScheduledModel>().apply {
			parcel.readTypedList(this, ProgramLiveScheduledModel.CREATOR)
		}
	)

	override fun toString() : String{
		return StringBuilder().apply {
			append("{\"list\":")
			append(list ?: "[]")
			append("}")
		}.toString()
	}

	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeTypedList(list)
	}

	companion object CREATOR : Parcelable.Creator<ProgramLiveScheduledListModel> {
		override fun createFromParcel(parcel: Parcel): ProgramLiveScheduledListModel {
			return ProgramLiveScheduledListModel(parcel)
		}

		override fun newArray(size: Int): Array<ProgramLiveScheduledListModel?> {
			return arrayOfNulls(size)
		}
	}
}
