/*
 * Holds one cast entry from a JSON object, with three optional strings mapped by Gson through the
 * @SerializedName keys, and moves it across a Parcel. The constructor reads the strings back by
 * position, in the order writeToParcel writes them.
 */
package kr.co.raltalin.videoplayer.model.home.programranking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PgmactorsItem(
	@SerializedName("actorid")
	val actorid: String? = null,
	@SerializedName("castord")
	val castord: String? = null,
	@SerializedName("casttype")
	val casttype: String? = null
) : Parcelable {
	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(this.actorid)
		dest.writeString(this.castord)
		dest.writeString(this.casttype)
	}


	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString()
	)

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PgmactorsItem> = object : Parcelable.Creator<PgmactorsItem> {
			override fun createFromParcel(parcel: Parcel): PgmactorsItem {
				return PgmactorsItem(parcel)
			}

			override fun newArray(size: Int): Array<PgmactorsItem?> {
				return arrayOfNulls(size)
			}

		}
	}
}
