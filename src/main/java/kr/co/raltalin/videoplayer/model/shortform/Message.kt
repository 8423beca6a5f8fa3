/*
 * Holds a message made of show and text values plus ko and en strings, mapped by Gson from the
 * keys in SerializedName, and parcels it as four strings in declaration order.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Message(

	@field:SerializedName("show")
	val show: String? = null,

	@field:SerializedName("text")
	val text: String? = null,

	@field:SerializedName("ko")
	val ko: String? = null,

	@field:SerializedName("en")
	val en: String? = null
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		with(parcel) {
			writeString(show)
			writeString(text)
			writeString(ko)
			writeString(en)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Message> = object : Parcelable.Creator<Message> {
			// Reads the four strings in the order writeToParcel wrote them; a string written as
			// null reads back as null.
			override fun createFromParcel(source: Parcel): Message =
				Message(source.readString(), source.readString(), source.readString(), source.readString())
			override fun newArray(size: Int): Array<Message?> = arrayOfNulls(size)
		}
	}


}
