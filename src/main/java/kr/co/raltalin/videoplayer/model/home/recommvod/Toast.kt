/*
 * Describes a toast message for a source, with an optional duration, a position string and a
 * nested Message, and makes it Parcelable. writeToParcel writes the duration with a presence flag,
 * then the position, then a flagged Message that writes itself inline. Creator.createFromParcel
 * reads these in the same order.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Toast(
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("position") val position: String? = null,
    @SerializedName("message") val message: Message? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            if (duration == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // For example, a duration of 3 writes 1 and then 3, and a null duration writes
                // only 0.
                writeInt(duration)
            }
            writeString(position)
            if (message == null) {
                writeInt(0)
            } else {
                writeInt(1)
                message.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Toast> = Creator()
    }

    class Creator : Parcelable.Creator<Toast> {
        /**
         * The constructor arguments are evaluated in order, so the duration flag and value, the
         * position and the message flag are read in the same order they were written.
         */
        override fun createFromParcel(parcel: Parcel): Toast {
            return Toast(
                duration = if (parcel.readInt() == 0) null else parcel.readInt(),
                position = parcel.readString(),
                message = if (parcel.readInt() != 0) parcelableCreator<Message>().createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Toast?> {
            return arrayOfNulls(size)
        }
    }
}
