/*
 * Wraps a reply made of nested Data, a message and a numeric status, filled by Gson from the
 * "data", "message" and "status" keys and Parcelable for passing between Android components.
 * writeToParcel writes data, message and status in that order, and createFromParcel reads them
 * back in the same order. Data's fields are written inline into the same parcel by Data's own
 * writer and read back by Data.CREATOR, so the layouts of both classes must stay in step.
 */
package kr.co.raltalin.videoplayer.model.newhot.subscribe

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NewHotSubscribeResponse(
    @SerializedName("data")
    val data: Data? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<NewHotSubscribeResponse> {
        override fun createFromParcel(parcel: Parcel): NewHotSubscribeResponse {
            // nullable fields are preceded by a presence flag
            return NewHotSubscribeResponse(
                if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<NewHotSubscribeResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
        if (status == null) {
            parcel.writeInt(0)
        } else {
            // For example, a status of 200 writes 1 then 200, while a null status writes only 0.
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
    }
}
