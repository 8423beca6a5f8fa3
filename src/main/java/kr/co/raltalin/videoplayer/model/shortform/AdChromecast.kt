/*
 * Holds ad scheduling settings read from JSON through Gson's SerializedName keys, and makes them
 * Parcelable so they can be passed between Android components. writeToParcel writes the fields in
 * a fixed order. Creator.createFromParcel reads them back in that same order, and the platform
 * reaches it through the static CREATOR field. Any field added, removed or reordered must change
 * in both methods, or every later value is read from the wrong position.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcel
import kotlin.collections.List
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdChromecast(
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
    /**
     * The order here is the wire format: strings, flagged sequences, then flagged ints.
     * Parcel.writeString already encodes null itself, so the String fields need no separate flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(prerollAdRepeat)
        // Nullable values are written as a presence flag (0 or 1), followed by the value itself
        if (prerollAdSequence == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The outer list length goes first, then one string list per entry. For
            // [["a","b"],["c"]] the parcel holds 1, 2, then a two-string list and a one-string
            // list. A null inner list passes through writeStringList, which records it as null.
            dest.writeInt(prerollAdSequence.size)
            for (item in prerollAdSequence) {
                dest.writeStringList(item)
            }
        }
        dest.writeString(midrollAdRepeat)
        if (postrollAdSequence == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(postrollAdSequence.size)
            for (item in postrollAdSequence) {
                dest.writeStringList(item)
            }
        }
        if (midrollAdSequence == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(midrollAdSequence.size)
            for (item in midrollAdSequence) {
                dest.writeStringList(item)
            }
        }
        dest.writeString(prerollplusAdRepeat)
        dest.writeString(smrAdVersion)
        dest.writeString(postrollAdRepeat)
        dest.writeString(smrMediaLogVersion)
        // Int fields use the same flag scheme: 30 becomes 1 followed by 30, while null becomes a
        // single 0. A timeout of 0 therefore stays distinct from a missing one.
        if (connectionTimeOut == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(connectionTimeOut)
        }
        if (midrollAdRepeatTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(midrollAdRepeatTime)
        }
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads back exactly what writeToParcel wrote, field by field in the same order. CREATOR holds
     * the instance the platform uses.
     */
    class Creator : Parcelable.Creator<AdChromecast> {
        override fun createFromParcel(parcel: Parcel): AdChromecast {
            val prerollAdRepeat = parcel.readString()
            // A 0 flag means the sequence was null, and nothing more is read for it. Otherwise the
            // next int is the outer size that drives the loop.
            val prerollAdSequence = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Elements are typed nullable because createStringArrayList returns null for an
                // inner list that was written as null. The cast in the constructor call narrows
                // the type back.
                val list = ArrayList<List<String>?>(size)
                for (index in 0 until size) {
                    list.add(parcel.createStringArrayList())
                }
                list
            }
            val midrollAdRepeat = parcel.readString()
            val postrollAdSequence = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<List<String>?>(size)
                for (index in 0 until size) {
                    list.add(parcel.createStringArrayList())
                }
                list
            }
            val midrollAdSequence = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<List<String>?>(size)
                for (index in 0 until size) {
                    list.add(parcel.createStringArrayList())
                }
                list
            }
            val prerollplusAdRepeat = parcel.readString()
            val smrAdVersion = parcel.readString()
            val postrollAdRepeat = parcel.readString()
            val smrMediaLogVersion = parcel.readString()
            // Reads the flag first and the value only after it, matching the flag-then-int pairs
            // written for these fields.
            val connectionTimeOut = if (parcel.readInt() == 0) null else parcel.readInt()
            val midrollAdRepeatTime = if (parcel.readInt() == 0) null else parcel.readInt()
            // The suppression covers the casts below, which turn the nullable-element lists into
            // the declared List<List<String>>? type without checking the elements.
            @Suppress("UNCHECKED_CAST")
            return AdChromecast(
                prerollAdRepeat,
                prerollAdSequence as List<List<String>>?,
                midrollAdRepeat,
                postrollAdSequence as List<List<String>>?,
                midrollAdSequence as List<List<String>>?,
                prerollplusAdRepeat,
                smrAdVersion,
                postrollAdRepeat,
                smrMediaLogVersion,
                connectionTimeOut,
                midrollAdRepeatTime
            )
        }

        /**
         * Lets the platform allocate typed arrays when unparcelling arrays of this class. Every
         * slot starts null.
         */
        override fun newArray(size: Int): Array<AdChromecast?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where Android's Parcel
         * machinery looks for a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AdChromecast> = Creator()
    }
}
