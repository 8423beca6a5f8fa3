/*
 * Wraps the optional quickbutton object, which Gson fills from the top-level "quickbutton" key,
 * and carries it through a Parcel.
 */
package kr.co.raltalin.videoplayer.model.home.twobutton

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TwoButtonResponse(

    @field:SerializedName("quickbutton")
    val quickbutton: Quickbutton? = null
) : Parcelable {
    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        // Writes 0 for a missing quickbutton, or 1 followed by its own fields. CREATOR reads back
        // by checking that same flag first.
        quickbutton?.let { _item -> out.writeInt(1);_item.writeToParcel(out, flags) } ?: out.writeInt(0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<TwoButtonResponse> = object : android.os.Parcelable.Creator<TwoButtonResponse> {
            override fun newArray(size: Int): Array<TwoButtonResponse?> = arrayOfNulls(size)
            override fun createFromParcel(parcel: android.os.Parcel): TwoButtonResponse {
                val _quickbutton: Quickbutton?
                _quickbutton = if (parcel.readInt() == 0) null else Quickbutton.CREATOR.createFromParcel(parcel)
                return TwoButtonResponse(_quickbutton)
            }

        }
    }
}
