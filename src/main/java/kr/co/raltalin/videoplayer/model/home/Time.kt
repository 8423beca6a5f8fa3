/*
 * Holds a start and end string pair from JSON and parcels it. start is written before end and read
 * back in that same order. Because both fields are strings, a reordering on one side would swap
 * the values without any error.
 */
package kr.co.raltalin.videoplayer.model.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Time(

    @SerializedName("start")
    val start: String? = null,

    @SerializedName("end")
    val end: String? = null

) : Parcelable {
        /**
         * Null values survive the round trip because writeString and readString carry null
         * themselves.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
          out.writeString(start)
          out.writeString(end)
        }

        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<Time> {
          override fun createFromParcel(source: Parcel): Time {
            val __start = source.readString()
            val __end = source.readString()
            return kr.co.raltalin.videoplayer.model.home.Time(
            __start,
            __end,
            )
          }

        override
        fun newArray(size: Int): Array<kr.co.raltalin.videoplayer.model.home.Time?> = arrayOfNulls(size)
        }

        companion object {
          @JvmField
          val CREATOR: Parcelable.Creator<Time> = Creator()
        }
}
