/*
 * Wraps one optional string so it can travel inside a Parcel.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SeeLog (
	val any: String? = null
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}
}
