/*
 * Pairs an optional RenewalInfo for android with one for ios, as Gson reads them from the keys
 * android and ios. When parcelled, each entry is written as an int presence flag followed by the
 * nested RenewalInfo fields, and CREATOR reads them back in that order.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LiveVirtualChannelInfo(

	@SerializedName("android")
	val android: RenewalInfo? = null,

	@SerializedName("ios")
	val ios: RenewalInfo? = null
) : Parcelable {

	// Each nullable entry is preceded by a presence flag (0 = null, 1 = present)
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (android == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			android.writeToParcel(parcel, flags)
		}
		if (ios == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			ios.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<LiveVirtualChannelInfo> {
		override fun createFromParcel(parcel: Parcel): LiveVirtualChannelInfo {
			// Reads the android flag and body first, then the ios ones, matching the write order;
			// both checks, though written differently, treat 0 as null and anything else as
			// present.
			return LiveVirtualChannelInfo(
				if (parcel.readInt() == 0) null else RenewalInfo.CREATOR.createFromParcel(parcel),
				if (parcel.readInt() != 0) RenewalInfo.CREATOR.createFromParcel(parcel) else null
			)
		}

		override fun newArray(size: Int): Array<LiveVirtualChannelInfo?> {
			return arrayOfNulls(size)
		}
	}
}
