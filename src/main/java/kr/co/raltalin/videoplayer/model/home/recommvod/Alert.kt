/*
 * Holds the useclose string and an optional Message from Gson, and writes them to a Parcel in the
 * order useclose, then message.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Alert(
    @SerializedName("useclose") val useclose: String? = null,
    @SerializedName("message") val message: Message? = null
) :
    Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(useclose)
        // The presence int comes first. On read, a 0 yields null and reads nothing further for the
        // message.
        out.writeInt(if (message == null) 0 else 1)
        message?.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Alert> {
        /**
         * parcelableCreator finds Message's CREATOR at runtime, so Message must be a Parcelable
         * that has a creator.
         */
        override fun createFromParcel(parcel: Parcel): Alert {
            return Alert(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<Message>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Alert?> {
            return arrayOfNulls(size)
        }
    }
}
