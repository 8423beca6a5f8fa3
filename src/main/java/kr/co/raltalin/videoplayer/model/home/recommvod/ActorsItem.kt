/*
 * Holds an actor id and name that Gson reads from the actorid and actorname keys, and parcels them
 * as two strings.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ActorsItem(

		@SerializedName("actorid")
		val actorid: String? = null,

		@SerializedName("actorname")
		val actorname: String? = null
): Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(actorid)
		out.writeString(actorname)
	}

	companion object CREATOR : Parcelable.Creator<ActorsItem> {
		override fun createFromParcel(parcel: Parcel): ActorsItem {
			// Reads the strings in the order writeToParcel wrote them, id first, so swapping
			// either side would swap the two fields.
			return ActorsItem(
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<ActorsItem?> {
			return arrayOfNulls(size)
		}
	}
}
