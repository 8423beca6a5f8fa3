/*
 * Holds per-platform settings that Gson fills from the JSON keys "android" and "ios", and lets the
 * pair travel inside an Android Parcel. writeToParcel and Creator.createFromParcel must stay in
 * step: each platform goes in as a presence flag, followed by its nested TimeMachinePlatformInfo
 * data only when the platform is present.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TimeMachineInfo(@SerializedName("android") val android: TimeMachinePlatformInfo? = null,
                           @SerializedName("ios") val ios: TimeMachinePlatformInfo? = null) : Parcelable
{
    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        // A 0 flag alone stands for null. A 1 flag is followed by the nested fields, which tells
        // the reader whether it has to read them.
        if (android == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            android.writeToParcel(out, flags)
        }
        if (ios == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            ios.writeToParcel(out, flags)
        }
    }

    companion object
    {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<TimeMachineInfo>
    {
        override fun createFromParcel(parcel: Parcel): TimeMachineInfo
        {
            // Reads android's flag and data before ios's, the same order writeToParcel uses.
            // Swapping them would give one platform's settings to the other.
            return TimeMachineInfo(android = if (parcel.readInt() == 0)
            {
                null
            }
            else
            {
                TimeMachinePlatformInfo.CREATOR.createFromParcel(parcel)
            }, ios = if (parcel.readInt() == 0)
            {
                null
            }
            else
            {
                TimeMachinePlatformInfo.CREATOR.createFromParcel(parcel)
            })
        }

        override fun newArray(size: Int): Array<TimeMachineInfo?>
        {
            return arrayOfNulls(size)
        }
    }
}
