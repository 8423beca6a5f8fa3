/*
 * Holds a Korean and an English text under the "ko" and "en" JSON keys, parceled as two strings in
 * that order.
 */
package kr.co.raltalin.videoplayer.model.end.program.vod

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GlobalServiceText(

	@field:SerializedName("ko")
	val ko: String? = null,

	@field:SerializedName("en")
	val en: String? = null
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ko)
        parcel.writeString(en)
	}

	/**
	 * Info nests this inside its own parcel, so the creator must read exactly the two strings that
	 * writeToParcel writes. Info relies on this to find its next field.
	 */
	companion object CREATOR : Parcelable.Creator<GlobalServiceText> {
		override fun createFromParcel(parcel: Parcel): GlobalServiceText {
			return GlobalServiceText(parcel.readString(), parcel.readString())
		}

		override fun newArray(size: Int): Array<GlobalServiceText?> {
			return arrayOfNulls(size)
		}
	}

	override fun toString(): String {
		return "GlobalServiceText(ko=$ko, en=$en)"
	}
}
