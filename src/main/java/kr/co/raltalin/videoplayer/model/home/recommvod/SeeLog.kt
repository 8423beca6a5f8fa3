/*
 * Carries a cycle in seconds and a URL from the cycle_sec and url JSON keys, and parcels them so
 * that a null cycleSec survives the trip.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SeeLog(
    @SerializedName("cycle_sec") val cycleSec: Int? = null,
    @SerializedName("url") val url: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // A parcel Int cannot hold null, so a 0/1 flag comes first. For example, cycleSec 30
            // writes 1 then 30, null writes only 0, and url follows either way.
            if (cycleSec == null) {
                this?.writeInt(0)
            } else {
                this?.writeInt(1)
                this?.writeInt(cycleSec)
            }

            this?.writeString(this@SeeLog.url)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SeeLog> {
            // The Int is read only when the flag is nonzero, so the url read that follows lines up
            // in both cases.
            override fun createFromParcel(parcel: Parcel) = SeeLog(
                if (parcel.readInt()==0)
                    null
                else
                    parcel.readInt(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<SeeLog?> {
                return arrayOfNulls(size)
            }
        }
    }
}
