/*
 * Groups optional event info for iOS and Android, parsed from JSON, and parcels each side as a
 * presence flag followed by the nested record when present.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IntroEvent(
    @SerializedName("ios")
    val ios : IntroEventInfo? = null,

    @SerializedName("android")
    val android : IntroEventInfo? = null
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Each side writes 0 for null, or 1 followed by the nested fields, so an IntroEvent with both
     * sides null takes exactly two ints.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if(ios == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ios.writeToParcel(out, flags)
        }

        if(android == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            android.writeToParcel(out, flags)
        }
    }

    companion object CREATOR: Parcelable.Creator<IntroEvent> {
        override fun createFromParcel(parcel: Parcel): IntroEvent {
            // Kotlin evaluates named arguments in the order written, so ios is read before
            // android, matching the write order; a flag of 0 skips the nested read entirely.
            return IntroEvent(
                ios = if (parcel.readInt() == 0) null else IntroEventInfo.createFromParcel(parcel = parcel),
                android = if (parcel.readInt() == 0) null else IntroEventInfo.createFromParcel(parcel = parcel)
            )
        }

        override fun newArray(size: Int): Array<IntroEvent?> {
            return arrayOfNulls(size)
        }
    }
}
