/*
 * Holds ad-playback settings read by Gson from the JSON keys named in each SerializedName, and
 * passes them between Android components as a Parcel. writeToParcel writes the fields in
 * declaration order, and the private Parcel constructor reads them back in exactly that order, so
 * any field added or moved must change in both places. Nullable lists and Ints carry a leading 0/1
 * presence flag, while strings rely on the Parcel's own null handling. CREATOR is what the
 * framework calls to rebuild an instance from a Parcel.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON leaves its field null; each
 * sequence field is a list of string lists.
 */
data class AdChromecast (

    @SerializedName("preroll_ad_repeat"         ) val prerollAdRepeat        : String?             = null,
    @SerializedName("preroll_ad_sequence"       ) val prerollAdSequence      : List<List<String>>? = null,
    @SerializedName("midroll_ad_repeat"         ) val midrollAdRepeat        : String?             = null,
    @SerializedName("postroll_ad_sequence"      ) val postrollAdSequence     : List<List<String>>? = null,
    @SerializedName("midroll_ad_sequence"      ) val midrollAdSequence      : List<List<String>>? = null,
    @SerializedName("prerollplus_ad_repeat"     ) val prerollplusAdRepeat    : String?             = null,
    @SerializedName("smr_ad_version"            ) val smrAdVersion           : String?             = null,
    @SerializedName("postroll_ad_repeat"        ) val postrollAdRepeat       : String?             = null,
    @SerializedName("smr_media_log_version"     ) val smrMediaLogVersion     : String?             = null,
    @SerializedName("connection_time_out"       ) val connectionTimeOut      : Int?                = null,
    @SerializedName("midroll_ad_repeat_time"    ) val midrollAdRepeatTime    : Int?                = null

): Parcelable {
    // Each nullable value is preceded by a 0/1 presence flag; lists also carry their size.
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.createStringArrayList() } as List<List<String>>,
        parcel.readString(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.createStringArrayList() } as List<List<String>>,
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.createStringArrayList() } as List<List<String>>,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    /**
     * A null list writes only the flag 0, while an empty list writes 1 then size 0, so it reads
     * back as an empty list rather than null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(prerollAdRepeat)
        if (prerollAdSequence == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(prerollAdSequence.size)
            // Each inner list is written with writeStringList and read back with
            // createStringArrayList, once per counted entry; for example, [["a","b"],["c"]] writes
            // 1, then 2, then the two string lists.
            for (item in prerollAdSequence) {
                out.writeStringList(item)
            }
        }
        out.writeString(midrollAdRepeat)
        if (postrollAdSequence == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(postrollAdSequence.size)
            for (item in postrollAdSequence) {
                out.writeStringList(item)
            }
        }
        if (midrollAdSequence == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(midrollAdSequence.size)
            for (item in midrollAdSequence) {
                out.writeStringList(item)
            }
        }
        out.writeString(prerollplusAdRepeat)
        out.writeString(smrAdVersion)
        out.writeString(postrollAdRepeat)
        out.writeString(smrMediaLogVersion)
        // The flag keeps null apart from a real 0: null writes a single 0, while a timeout of 7
        // writes 1 and then 7.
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

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the Parcelable machinery can find it; newArray returns an
     * array of the requested size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<AdChromecast> {
        override fun createFromParcel(parcel: Parcel): AdChromecast {
            return AdChromecast(parcel)
        }
        override fun newArray(size: Int): Array<AdChromecast?> {
            return arrayOfNulls(size)
        }
    }

}
