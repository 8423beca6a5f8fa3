/*
 * Holds three optional strings that Gson fills from JSON keys, and implements Parcelable so the
 * object can be passed in Intents or Bundles. Parcel data carries no field names, so writeToParcel
 * and createFromParcel must use the same field order.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class JoinInfo(
    @SerializedName("info_yn") val infoYn: String? = null,
    @SerializedName("platform_name") val platformName: String? = null,
    @SerializedName("platform") val platform: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(infoYn)
        out.writeString(platformName)
        out.writeString(platform)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JoinInfo> = object : Parcelable.Creator<JoinInfo> {
            // Reads infoYn, platformName and platform in the order writeToParcel wrote them, so
            // reordering either side swaps the values.
            override fun createFromParcel(parcel : Parcel) : JoinInfo
                = JoinInfo(parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size : Int) : Array<JoinInfo?>
                = arrayOfNulls(size)
        }
    }
}
