/*
 * Holds the optional banner that Gson maps from the JSON key "banner", and passes it through an
 * Android Parcel by delegating to the banner's own Parcelable implementation.
 */
package kr.co.raltalin.videoplayer.model.home.banner

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RollingBannerResponse(
	@SerializedName("banner")
	val banner: Banner? = null,
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<RollingBannerResponse> = object : Parcelable.Creator<RollingBannerResponse> {
			override fun createFromParcel(parcel: Parcel): RollingBannerResponse {
				// readParcelable uses this class loader to find the class that writeParcelable
				// recorded; a null banner comes back as null.
				return RollingBannerResponse(parcel.readParcelable(RollingBannerResponse::class.java.classLoader))
			}

			override fun newArray(size: Int): Array<RollingBannerResponse?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun describeContents(): Int {
	    return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeParcelable(this.banner, flags)
	}
}
