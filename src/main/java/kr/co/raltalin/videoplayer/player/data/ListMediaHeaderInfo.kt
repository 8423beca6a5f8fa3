/*
 * Carries a total count, five enable flags and the current sort, offset, auto-play and genre
 * between Android components as a Parcel. writeToParcel and the nested Creator must keep the same
 * field order and types.
 */
package kr.co.raltalin.videoplayer.player.data

import android.os.Parcel
import android.os.Parcelable

data class ListMediaHeaderInfo(val totalCount: Int = 0
             , val useNewest: Boolean = false
             , val useOld: Boolean = false
             , val usePopular: Boolean = false
             , val useAlphabetical: Boolean = false
             , val useAutoPlayOn: Boolean = false
             , var currentSort: String? = null
             , var currentOffset: Int = 0
             , var currentAutoPlayOn: Boolean = false
             , var currentGenre: String = ""): Parcelable {

    /**
     * Each boolean is stored as an int of 1 or 0. For example, useNewest = true writes 1, and
     * createFromParcel turns it back into true through != 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(totalCount)
        out.writeInt(if (useNewest) 1 else 0)
        out.writeInt(if (useOld) 1 else 0)
        out.writeInt(if (usePopular) 1 else 0)
        out.writeInt(if (useAlphabetical) 1 else 0)
        out.writeInt(if (useAutoPlayOn) 1 else 0)
        // currentSort may be null, in which case a null string is written and readString returns
        // null.
        out.writeString(currentSort)
        out.writeInt(currentOffset)
        out.writeInt(if (currentAutoPlayOn) 1 else 0)
        out.writeString(currentGenre)
    }


    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ListMediaHeaderInfo> {
        /**
         * Reads fields in the same order writeToParcel writes them. currentGenre is non-null, so a
         * parcel written by this class never holds null there and the !! on its read holds.
         */
        override fun createFromParcel(parcel: Parcel): ListMediaHeaderInfo {
            return ListMediaHeaderInfo(
                totalCount = parcel.readInt(),
                useNewest = parcel.readInt() != 0,
                useOld = parcel.readInt() != 0,
                usePopular = parcel.readInt() != 0,
                useAlphabetical = parcel.readInt() != 0,
                useAutoPlayOn = parcel.readInt() != 0,
                currentSort = parcel.readString(),
                currentOffset = parcel.readInt(),
                currentAutoPlayOn = parcel.readInt() != 0,
                currentGenre = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ListMediaHeaderInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * The framework finds the nested Creator through this static field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ListMediaHeaderInfo> = Creator()
    }

}
