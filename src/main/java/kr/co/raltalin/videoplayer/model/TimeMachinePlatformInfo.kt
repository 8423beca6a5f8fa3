/*
 * Carries the single "reduce" flag for one platform, filled by Gson and stored in a Parcel as one
 * int.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TimeMachinePlatformInfo(@SerializedName("reduce") val reduce: Boolean = false) : Parcelable
{
    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        // Stores the Boolean as 1 for true and 0 for false.
        out.writeInt(when (reduce)
        {
            true -> 1
            else -> 0
        })
    }

    companion object
    {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<TimeMachinePlatformInfo>
    {
        override fun createFromParcel(parcel: Parcel): TimeMachinePlatformInfo
        {
            // Any nonzero int reads back as true, so only 0 gives false.
            return TimeMachinePlatformInfo(reduce = parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<TimeMachinePlatformInfo?>
        {
            return arrayOfNulls(size)
        }
    }
}
