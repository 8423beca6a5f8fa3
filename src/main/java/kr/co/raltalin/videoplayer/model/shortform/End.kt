/*
 * Wraps one optional list read from the JSON key list and implements Parcelable by writing a
 * presence flag before it.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class End(
    @SerializedName("list")
    val list: List<*>? = null
): Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<End> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // the nullable list is preceded by a presence flag
        if (list == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.list.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<End> {
        override fun createFromParcel(parcel: Parcel): End {
            // A zero flag yields End(null) without reading further, matching the single 0 written
            // for a null list.
            return End(if (parcel.readInt() == 0) null else List.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<End?> {
            return arrayOfNulls(size)
        }
    }

}
