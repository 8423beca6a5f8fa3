/*
 * Carries extra live-broadcast data that Gson reads from JSON and that moves between Android
 * components as a Parcelable. Most fields are nullable strings, written and read in declaration
 * order. progress is a nullable Int, so it needs a presence marker. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, or every value after the first mismatch
 * lands in the wrong field.
 */
package kr.co.raltalin.videoplayer.model.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LiveExtra(
    @SerializedName("thumbnail")
    val thumbnail: String? = null,

    @SerializedName("smrProgramid")
    val smrProgramid: String? = null,

    @SerializedName("programStartTime")
    val programStartTime: String? = null,

    @SerializedName("programThumnail")
    val programThumnail: String? = null,

    @SerializedName("progress")
    val progress: Int? = null,

    @SerializedName("programCoporator")
    val programCoporator: String? = null,

    @SerializedName("channelId")
    val channelId: String? = null,

    @SerializedName("programId")
    val programId: String? = null,

    @SerializedName("programEndTime")
    val programEndTime: String? = null,


    ): Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(thumbnail)
        parcel.writeString(smrProgramid)
        parcel.writeString(programStartTime)
        parcel.writeString(programThumnail)
        // A 0 marker on its own means null, while a 1 is followed by the value. For example,
        // progress 40 writes 1 and then 40.
        if (progress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(progress)
        }
        parcel.writeString(programCoporator)
        parcel.writeString(channelId)
        parcel.writeString(programId)
        parcel.writeString(programEndTime)
    }
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveExtra> {
        /**
         * Reads values in the order writeToParcel wrote them. The conditional takes the marker
         * first and reads the progress value only when the marker is non-zero.
         */
        override fun createFromParcel(parcel: Parcel): LiveExtra {
            return LiveExtra(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LiveExtra?> {
            return arrayOfNulls(size)
        }
    }
}
