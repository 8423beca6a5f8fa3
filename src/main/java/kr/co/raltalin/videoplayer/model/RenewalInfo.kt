/*
 * Wraps a single renewal flag that Gson reads from the key renewal and that parcels as one int.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RenewalInfo(
    @SerializedName("renewal")
    val renewal: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 for true and 0 for false; createFromParcel treats any nonzero value as true.
        parcel.writeInt(if (renewal) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RenewalInfo> {
        override fun createFromParcel(parcel: Parcel): RenewalInfo {
            return RenewalInfo(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<RenewalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
