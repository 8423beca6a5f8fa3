/*
 * Models the request body for registering a push token, with Gson names such as push_token,
 * country_code and promotion. platform defaults to "android" when omitted. Parcelling writes the
 * five strings, then the two booleans as ints, and CREATOR reads them in that order.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The field language is sent under country_code, event under promotion and service under
 * service_promotion.
 */
data class PushTokenBodyModel(

	@SerializedName("app_version")
	val appVersion: String? = null,

	@SerializedName("platform")
	val platform: String? = "android",

	@SerializedName("ad_id")
	val adId: String? = null,

	@SerializedName("push_token")
	val token: String? = null,

	@SerializedName("country_code")
	val language: String? = null,

	@SerializedName("promotion")
	val event: Boolean = false,

	@SerializedName("service_promotion")
	val service: Boolean = false
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(appVersion)
		parcel.writeString(platform)
		parcel.writeString(adId)
		parcel.writeString(token)
		parcel.writeString(language)
		// Booleans go over as ints, with 1 for true and 0 for false.
		parcel.writeInt(if (event) 1 else 0)
		parcel.writeInt(if (service) 1 else 0)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<PushTokenBodyModel> {
		/**
		 * The two trailing reads turn any nonzero int back into true.
		 */
		override fun createFromParcel(parcel: Parcel): PushTokenBodyModel {
			return PushTokenBodyModel(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readInt() != 0,
				parcel.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<PushTokenBodyModel?> {
			return arrayOfNulls(size)
		}
	}
}
