/*
 * Holds a type and code string pair that Gson can fill through the serialized names, and passes it
 * between Android components as a Parcelable by writing and reading both strings in one fixed
 * order.
 */
package kr.co.raltalin.videoplayer.ticket.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MyTicketEntranceButton(
    @SerializedName("type") val type: String? = null,
    @SerializedName("code") val code: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(code)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyTicketEntranceButton> = object : Parcelable.Creator<MyTicketEntranceButton> {
            override fun createFromParcel(parcel: Parcel): MyTicketEntranceButton {
                // Reads type, then code, the same order writeToParcel writes them; changing either
                // side alone would swap the two fields.
                return MyTicketEntranceButton(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<MyTicketEntranceButton?> {
                return arrayOfNulls(size)
            }
        }
    }
}
