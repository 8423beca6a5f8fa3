/*
 * Holds eight optional image strings from a JSON object, mapped by Gson through the
 * @SerializedName keys, and moves them across a Parcel. writeToParcel writes the fields in
 * declaration order, and the Parcel constructor reads them back by position in that same order.
 * Reordering, adding or removing a field therefore needs the same change in both places.
 */
package kr.co.raltalin.videoplayer.model.home.programranking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Image(
	@SerializedName("cnbcprogramalt")
	val cnbcprogramalt: String? = null,
	@SerializedName("programposterimg")
	val programposterimg: String? = null,
	@SerializedName("pcbannerimgurl")
	val pcbannerimgurl: String? = null,
	@SerializedName("mobilebannerimgurl")
	val mobilebannerimgurl: String? = null,
	@SerializedName("programimg")
	val programimg: String? = null,
	@SerializedName("programthumbimg")
	val programthumbimg: String? = null,
	@SerializedName("cnbcprogramimg")
	val cnbcprogramimg: String? = null,
	@SerializedName("programbannerimg")
	val programbannerimg: String? = null
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Parcel.writeString accepts null and readString returns it, so absent JSON fields stay
		// null after the round trip.
		dest.writeString(this.cnbcprogramalt)
		dest.writeString(this.programposterimg)
		dest.writeString(this.pcbannerimgurl)
		dest.writeString(this.mobilebannerimgurl)
		dest.writeString(this.programimg)
		dest.writeString(this.programthumbimg)
		dest.writeString(this.cnbcprogramimg)
		dest.writeString(this.programbannerimg)
	}


	/**
	 * The arguments are positional, so each read must line up with the write at the same place.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString()
	)

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Image> = object : Parcelable.Creator<Image> {
			override fun createFromParcel(parcel: Parcel): Image {
				return Image(parcel)
			}

			override fun newArray(size: Int): Array<Image?> {
				return arrayOfNulls(size)
			}

		}
	}
}
