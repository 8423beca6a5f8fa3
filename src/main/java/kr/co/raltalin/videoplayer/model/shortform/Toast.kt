/*
 * Carries a toast's duration, position and nested message, filled by Gson and parcelled so that
 * Source can embed it within its own Parcel.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Toast(

    @field:SerializedName("duration")
    val duration: Int? = null,

    @field:SerializedName("position")
    val position: String? = null,

    @field:SerializedName("message")
    val message: Message? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // The nullable Int is preceded by a 0 or 1 flag, so 5 is written as 1, 5 and null as
            // just 0.
            if (duration == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(duration)
            }
            writeString(position)
            if (message == null) writeInt(0)
            else {
                writeInt(1)
                // Message writes its fields right after the flag, and Message.CREATOR reads them
                // back from that point.
                message.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Toast> = object : Parcelable.Creator<Toast> {
            // The reads follow the write order: the duration flag and value, then the position
            // string, then the message flag and body.
            override fun createFromParcel(parcel: Parcel): Toast =
                Toast(
                    if (parcel.readInt() == 0) null
                    else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null
                    else Message.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int) = arrayOfNulls<Toast?>(size)
        }
    }
}
