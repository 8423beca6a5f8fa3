/*
 * Holds ad scheduling settings parsed from JSON by Gson, with each property mapped to the
 * snake_case key in its SerializedName, and flattens them into an Android Parcel by hand.
 * writeToParcel and CREATOR.createFromParcel walk the same eleven fields in the same order. A
 * change to either one, including a reordering, must be copied to the other, or every later field
 * is read from the wrong position.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcel
import kotlin.collections.List
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a construction without arguments leaves it null, and the
 * parcel code below keeps that null through a round trip.
 */
data class Ad(
    @SerializedName("preroll_ad_repeat")
    val prerollAdRepeat: String? = null,
    @SerializedName("preroll_ad_sequence")
    val prerollAdSequence: List<List<String>>? = null,
    @SerializedName("midroll_ad_repeat")
    val midrollAdRepeat: String? = null,
    @SerializedName("postroll_ad_sequence")
    val postrollAdSequence: List<List<String>>? = null,
    @SerializedName("midroll_ad_sequence")
    val midrollAdSequence: List<List<String>>? = null,
    @SerializedName("prerollplus_ad_repeat")
    val prerollplusAdRepeat: String? = null,
    @SerializedName("smr_ad_version")
    val smrAdVersion: String? = null,
    @SerializedName("postroll_ad_repeat")
    val postrollAdRepeat: String? = null,
    @SerializedName("smr_media_log_version")
    val smrMediaLogVersion: String? = null,
    @SerializedName("connection_time_out")
    val connectionTimeOut: Int? = null,
    @SerializedName("midroll_ad_repeat_time")
    val midrollAdRepeatTime: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Strings go through writeString, which records null itself. Lists and Ints get an explicit
     * int flag, 0 for absent and 1 for present, so the reader knows whether more data follows.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(prerollAdRepeat)
        // For [["a","b"],["c"]] this writes 1, then 2, then the two string lists; for null it
        // writes only 0.
        if (prerollAdSequence == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(prerollAdSequence.size)
            for (list in prerollAdSequence) {
                out.writeStringList(list)
            }
        }
        // midrollAdRepeat sits between the preroll and postroll sequences, matching the
        // constructor order, and createFromParcel reads it at the same point.
        out.writeString(midrollAdRepeat)
        if (postrollAdSequence == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(postrollAdSequence.size)
            for (list in postrollAdSequence) {
                out.writeStringList(list)
            }
        }
        if (midrollAdSequence == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(midrollAdSequence.size)
            for (list in midrollAdSequence) {
                out.writeStringList(list)
            }
        }
        out.writeString(prerollplusAdRepeat)
        out.writeString(smrAdVersion)
        out.writeString(postrollAdRepeat)
        out.writeString(smrMediaLogVersion)
        // A timeout of 3000 is written as 1 then 3000, and a null one as a lone 0.
        if (connectionTimeOut == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(connectionTimeOut)
        }
        if (midrollAdRepeatTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(midrollAdRepeatTime)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which Android's Parcel machinery looks up
         * by that name when rebuilding an Ad.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Ad> = object : Parcelable.Creator<Ad> {
            override fun createFromParcel(parcel: Parcel): Ad {
                val prerollAdRepeat = parcel.readString()
                var prerollAdSequence: MutableList<List<String>>? = null
                // A nonzero flag means the writer emitted a size and then that many string lists;
                // zero means nothing else was written for this field.
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    prerollAdSequence = ArrayList(size)
                    for (i in 0 until size) {
                        // The !! relies on the inner lists never being null, since the element
                        // type is the non-nullable List<String>.
                        prerollAdSequence.add(parcel.createStringArrayList()!!)
                    }
                }

                val midrollAdRepeat = parcel.readString()
                var postrollAdSequence: MutableList<List<String>>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    postrollAdSequence = ArrayList(size)
                    for (i in 0 until size) {
                        postrollAdSequence.add(parcel.createStringArrayList()!!)
                    }
                }

                var midrollAdSequence: MutableList<List<String>>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    midrollAdSequence = ArrayList(size)
                    for (i in 0 until size) {
                        midrollAdSequence.add(parcel.createStringArrayList()!!)
                    }
                }

                val prerollplusAdRepeat = parcel.readString()
                val smrAdVersion = parcel.readString()
                val postrollAdRepeat = parcel.readString()
                val smrMediaLogVersion = parcel.readString()
                // The second readInt runs only when the flag is nonzero, so it consumes exactly
                // what writeToParcel wrote for this field.
                val connectionTimeOut = if (parcel.readInt() == 0) null else Integer.valueOf(parcel.readInt())
                val midrollAdRepeatTime =
                    if (parcel.readInt() == 0) null else Integer.valueOf(parcel.readInt())
                return Ad(
                    prerollAdRepeat,
                    prerollAdSequence,
                    midrollAdRepeat,
                    postrollAdSequence,
                    midrollAdSequence,
                    prerollplusAdRepeat,
                    smrAdVersion,
                    postrollAdRepeat,
                    smrMediaLogVersion,
                    connectionTimeOut,
                    midrollAdRepeatTime
                )
            }

            override fun newArray(size: Int): Array<Ad?> = arrayOfNulls(size)
        }
    }
}
