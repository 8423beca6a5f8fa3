package kr.co.raltalin.videoplayer.model.home.cliplist

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Thumb(
	@SerializedName("small")
	val small: String? = null,
	@SerializedName("large")
	val large: String? = null,
	@SerializedName("medium")
	val medium: String? = null,
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Thumb> = object : Parcelable.Creator<Thumb> {
			override fun createFromParcel(parcel: Parcel): Thumb {
				// Reads small, large and medium in the order that writeToParcel writes them, and
				// the constructor's parameter order matches that sequence.
				return Thumb(
					parcel.readString(),
					parcel.readString(),
					parcel.readString())
			}

			override fun newArray(size: Int): Array<Thumb?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun describeContents(): Int {
	    return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(this.small)
		out.writeString(this.large)
		out.writeString(this.medium)
	}
}
