/*
 * Describes one media source, which Gson decodes from JSON: its URL, name, quality and two more
 * string attributes. It parcels all five strings in declaration order, with no markers between
 * them.
 */
package kr.co.raltalin.videoplayer.model.end.program.vod

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Mediasource(

	@field:SerializedName("mediarscuse")
	val mediarscuse: String? = null,

	@field:SerializedName("default")
	val jsonMemberDefault: String? = null,

	@field:SerializedName("mediaurl")
	val mediaurl: String? = null,

	@field:SerializedName("medianame")
	val medianame: String? = null,

	@field:SerializedName("quality")
	val quality: String? = null)
	: Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mediarscuse)
        parcel.writeString(jsonMemberDefault)
        parcel.writeString(mediaurl)
        parcel.writeString(medianame)
        parcel.writeString(quality)
	}

	companion object CREATOR : Parcelable.Creator<Mediasource> {
		/**
		 * The strings are read back in the order writeToParcel wrote them. All five are nullable
		 * strings with no markers, so a reordering on either side would silently swap values
		 * rather than fail.
		 */
		override fun createFromParcel(parcel: Parcel): Mediasource {
			return Mediasource(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<Mediasource?> {
			return arrayOfNulls(size)
		}
	}

	override fun toString(): String {
		return "Mediasource(mediarscuse=$mediarscuse, jsonMemberDefault=$jsonMemberDefault, mediaurl=$mediaurl, medianame=$medianame, quality=$quality)"
	}
}
