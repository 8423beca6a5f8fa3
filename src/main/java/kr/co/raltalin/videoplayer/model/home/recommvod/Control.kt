/*
 * Holds the four optional playback-control sections that Gson fills by their serialized names, and
 * makes the whole tree a Parcelable. writeToParcel writes each section in a fixed order: a flag,
 * then the section's own parcel form. CREATOR reads the sections back in that same order.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so Kotlin also generates a no-argument constructor, and
 * Control() is an all-null instance.
 */
data class Control(
    @SerializedName("watermark") val watermark: Watermark? = null,
    @SerializedName("alert") val alert: Alert? = null,
    @SerializedName("controlbar") val controlbar: Controlbar? = null,
    @SerializedName("end") val end: End? = null
) : Parcelable {

    // Each nested value is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (watermark == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            watermark.writeToParcel(parcel, flags)
        }
        if (alert == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            alert.writeToParcel(parcel, flags)
        }
        if (controlbar == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            controlbar.writeToParcel(parcel, flags)
        }
        if (end == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            end.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Control> {
        /**
         * Kotlin evaluates arguments left to right, so the four flag reads happen in write order,
         * and reordering either side shifts every later read. Any flag other than 0 counts as
         * present.
         */
        override fun createFromParcel(parcel: Parcel): Control {
            return Control(
                if (parcel.readInt() == 0) null else Watermark.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Alert.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Controlbar.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else End.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Control?> {
            return arrayOfNulls(size)
        }
    }
}
