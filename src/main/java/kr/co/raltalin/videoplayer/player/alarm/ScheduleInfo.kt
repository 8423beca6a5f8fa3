/*
 * Holds one scheduled broadcast alarm (channel, date, optional image and title, a 24-hour-channel
 * flag and the PendingIntent that fires it) and makes it Parcelable. writeToParcel and
 * Creator.createFromParcel must keep the same field order, or fields are read into the wrong
 * properties.
 */
package kr.co.raltalin.videoplayer.player.alarm

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable

data class ScheduleInfo(val channelId: String?,
                        val date: String?,
                        val image: String? = null,
                        val programTitle: String? = null,
                        val is24TvChannel: Boolean = false,
                        var pendingIntent: PendingIntent? = null): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(channelId)
        writeString(date)
        writeString(image)
        writeString(programTitle)
        // Written as 1 or 0 and read back as readInt() != 0, so any nonzero value restores true.
        writeInt(if(is24TvChannel) 1 else 0)
        writeParcelable(pendingIntent, flags)
    }

    class Creator: Parcelable.Creator<ScheduleInfo> {
        override fun createFromParcel(parcel: Parcel): ScheduleInfo = parcel.run {
            // The PendingIntent is read with this class's class loader.
            ScheduleInfo(readString(), readString(), readString(), readString(), readInt() != 0, readParcelable<PendingIntent>(ScheduleInfo::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<ScheduleInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleInfo> = Creator()
    }
}
