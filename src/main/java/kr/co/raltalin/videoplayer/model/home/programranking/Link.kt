/*
 * Holds nine optional link URLs and titles from a JSON object, mapped by Gson through the
 * @SerializedName keys, and moves them across a Parcel. The fields are written in declaration
 * order, which is not the numeric order of the titles (1, 3, 2). The Parcel constructor reads them
 * back in that same sequence.
 */
package kr.co.raltalin.videoplayer.model.home.programranking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Link(
	@SerializedName("linkurl2")
	val linkurl2: String? = null,
	@SerializedName("homeurl")
	val homeurl: String? = null,
	@SerializedName("linkurl1")
	val linkurl1: String? = null,
	@SerializedName("linkurl3")
	val linkurl3: String? = null,
	@SerializedName("reviewurl")
	val reviewurl: String? = null,
	@SerializedName("linktitle1")
	val linktitle1: String? = null,
	@SerializedName("linktitle3")
	val linktitle3: String? = null,
	@SerializedName("linktitle2")
	val linktitle2: String? = null,
	@SerializedName("bbsurl")
	val bbsurl: String? = null
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(this.linkurl2)
		dest.writeString(this.homeurl)
		dest.writeString(this.linkurl1)
		dest.writeString(this.linkurl3)
		dest.writeString(this.reviewurl)
		dest.writeString(this.linktitle1)
		dest.writeString(this.linktitle3)
		dest.writeString(this.linktitle2)
		dest.writeString(this.bbsurl)
	}


	/**
	 * Named arguments pick the field, but the reads still run top to bottom, so their order must
	 * match the writes; swapping two lines here would put linkurl1's string into linkurl3.
	 */
	constructor(parcel: Parcel) : this(
		linkurl2 = parcel.readString(),
		homeurl = parcel.readString(),
		linkurl1 = parcel.readString(),
		linkurl3 = parcel.readString(),
		reviewurl = parcel.readString(),
		linktitle1 = parcel.readString(),
		linktitle3 = parcel.readString(),
		linktitle2 = parcel.readString(),
		bbsurl = parcel.readString()
	)

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Link> = object : Parcelable.Creator<Link> {
			override fun createFromParcel(parcel: Parcel): Link {
				return Link(parcel)
			}

			// Returns a null-filled array of the requested size, which the Parcelable framework
			// then fills.
			override fun newArray(size: Int): Array<Link?> {
				return arrayOfNulls(size)
			}

		}
	}
}
