/*
 * Holds four optional nested objects mapped from JSON keys by Gson and makes them Parcelable.
 * writeToParcel writes an int flag before each field and, for 1, delegates to that type's own
 * writeToParcel. Creator reads them back in the same order, calling the nested CREATOR only when
 * the flag is nonzero.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Control(
    @SerializedName("watermark")
    val watermark: Watermark? = null,
    @SerializedName("alert")
    val alert: Alert? = null,
    @SerializedName("controlbar")
    val controlbar: Controlbar? = null,
    @SerializedName("end")
    val end: End? = null
): Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Control> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // each nullable nested object is preceded by a presence flag
        if (watermark == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.watermark.writeToParcel(out, flags)
        }
        if (alert == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.alert.writeToParcel(out, flags)
        }
        if (controlbar == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.controlbar.writeToParcel(out, flags)
        }
        if (end == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.end.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<Control> {
        override fun createFromParcel(parcel: Parcel): Control {
            // Kotlin evaluates these arguments left to right, so flags and nested objects are read
            // in the order writeToParcel wrote them; reordering either side misaligns every later
            // field.
            return Control(if (parcel.readInt() == 0) null else Watermark.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else Alert.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else Controlbar.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else End.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Control?> {
            return arrayOfNulls(size)
        }
    }

}
