/*
 * Holds an actor id and name that Gson reads from the "actorid" and "actorname" JSON keys, and
 * lets Android pass them between components as a Parcelable.
 */
package kr.co.raltalin.videoplayer.model.end.program.vod

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ActorsItem(

	@field:SerializedName("actorid")
	val actorid: String? = null,

	@field:SerializedName("actorname")
	val actorname: String? = null
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actorid)
        parcel.writeString(actorname)
	}

	/**
	 * createFromParcel reads the two strings in the order writeToParcel wrote them. Swapping
	 * either side would silently put the name into actorid.
	 */
	companion object CREATOR : Parcelable.Creator<ActorsItem> {
		override fun createFromParcel(parcel: Parcel): ActorsItem {
			return ActorsItem(parcel.readString(), parcel.readString())
		}

		override fun newArray(size: Int): Array<ActorsItem?> {
			return arrayOfNulls(size)
		}
	}
}
