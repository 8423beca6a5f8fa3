/*
 * Holds the live-program home response that Gson fills from the JSON keys named in each
 * @SerializedName, and lets it travel between Android components as a Parcelable. writeToParcel
 * writes the fields in constructor order and Creator.createFromParcel reads them back in that same
 * order, so the two must change together whenever a field is added, removed or moved. Nested
 * objects are written by their own writeToParcel and rebuilt by their own CREATOR. The companion
 * CREATOR is the entry point Android uses to rebuild the object.
 */
package kr.co.raltalin.videoplayer.model.end.program.live

import android.os.Parcel
import kr.co.raltalin.videoplayer.model.home.recommvod.Cmdata
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ProgramHomeLiveResponse(
    @SerializedName("overseas_yn")
    val overseasYn: String? = null,
    @SerializedName("global_service_text")
    val globalServiceText: GlobalServiceText? = null,
    @SerializedName("overseas_text")
    val overseasText: String? = null,
    @SerializedName("onair_text")
    val onairText: String? = null,
    @SerializedName("thumbimg")
    val thumbimg: String? = null,
    @SerializedName("cmdata")
    val cmdata: Cmdata? = null,
    @SerializedName("flag_repeat_time")
    val flagRepeatTime: Int? = null,
    @SerializedName("onair_yn")
    val onairYn: String? = null,
    @SerializedName("program")
    val program: Program? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("log_20")
    val log20: Log20? = null
) : Parcelable {

    // Nullable values are written as a 0/1 presence flag followed by the value itself.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings go straight to writeString, which records null itself, so they need no separate
        // presence flag.
        parcel.writeString(overseasYn)
        if (globalServiceText == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            globalServiceText.writeToParcel(parcel, flags)
        }
        parcel.writeString(overseasText)
        parcel.writeString(onairText)
        parcel.writeString(thumbimg)
        if (cmdata == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cmdata.writeToParcel(parcel, flags)
        }
        // flagRepeatTime is an Int?, so it gets the same flag as the nested objects: null is
        // written as just 0, while 5 is written as 1 followed by 5.
        if (flagRepeatTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(flagRepeatTime)
        }
        parcel.writeString(onairYn)
        if (program == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            program.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
        if (log20 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            log20.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returning 0 declares that no file descriptors are among the written values.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ProgramHomeLiveResponse> {
        override fun createFromParcel(parcel: Parcel): ProgramHomeLiveResponse {
            // Arguments are evaluated left to right, so each flag is read just before its payload;
            // for example, a 0 flag for globalServiceText reads nothing more, and the next
            // readString yields overseasText.
            return ProgramHomeLiveResponse(
                parcel.readString(),
                if (parcel.readInt() == 0) null else GlobalServiceText.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Cmdata.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Program.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Log20.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ProgramHomeLiveResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgramHomeLiveResponse> = Creator()
    }
}
