/*
 * Holds an alert's useclose string and optional Message as Gson maps them. Both go through a
 * Parcel in a fixed order that the Parcel constructor reads back: the string, then a flag, then
 * the Message body only when the flag is 1.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Alert(
    @SerializedName("useclose")
    val useclose: String? = null,
    @SerializedName("message")
    val message: Message? = null
) : Parcelable {
    /**
     * The Message is rebuilt through Message.CREATOR because the parcel holds only its fields and
     * not its class name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else Message.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(useclose)
        // A leading 0/1 marks whether the nested object follows
        if (message == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            message.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Alert> {
            override fun createFromParcel(parcel: Parcel): Alert {
                return Alert(parcel)
            }

            override fun newArray(size: Int): Array<Alert?> {
                return arrayOfNulls(size)
            }
        }
    }
}
