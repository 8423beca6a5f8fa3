/*
 * Describes a media item's service status, which Gson maps from JSON: a service text, its
 * GlobalServiceText, a media id and a "service_yn" value. Parceling writes the nested
 * GlobalServiceText inline, after a presence marker, so its strings sit between serviceText and
 * mediaid.
 */
package kr.co.raltalin.videoplayer.model.end.program.vod

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Info(

	@field:SerializedName("service_text")
	val serviceText: String? = null,

	@field:SerializedName("global_service_text")
	val globalServiceText: GlobalServiceText? = null,

	@field:SerializedName("mediaid")
	val mediaid: String? = null,

	@field:SerializedName("service_yn")
	val serviceYn: String? = null
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serviceText)
        // A 0 alone means null. A 1 is followed by ko and en, written straight into this same
        // parcel.
        if (globalServiceText == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            globalServiceText.writeToParcel(parcel, flags)
        }
        parcel.writeString(mediaid)
        parcel.writeString(serviceYn)
	}

	companion object CREATOR : Parcelable.Creator<Info> {
		override fun createFromParcel(parcel: Parcel): Info {
			return Info(
				parcel.readString(),
				if (parcel.readInt() == 0) null else GlobalServiceText.CREATOR.createFromParcel(parcel),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<Info?> {
			return arrayOfNulls(size)
		}
	}

	override fun toString(): String {
		return "Info(serviceText=$serviceText, globalServiceText=$globalServiceText, mediaid=$mediaid, serviceYn=$serviceYn)"
	}
}
