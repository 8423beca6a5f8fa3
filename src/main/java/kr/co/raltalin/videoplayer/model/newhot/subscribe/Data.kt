/*
 * Holds a subscription flag and a curation id, read from JSON by Gson and made Parcelable so it
 * can be passed through an Android Parcel. writeToParcel and createFromParcel must keep the same
 * field order: the nullable Boolean first, then the string.
 */
package kr.co.raltalin.videoplayer.model.newhot.subscribe

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("is_subscription")
    val isSubscription: Boolean? = null,
    @SerializedName("curation_id")
    val curationId: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(
                // presence flag, then the value as 0/1
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null flag writes a single 0 with no value after it, so the reader takes one int. For
        // example, true writes 1 then 1, and false writes 1 then 0.
        if (isSubscription == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSubscription) 1 else 0)
        }
        parcel.writeString(curationId)
    }
}
