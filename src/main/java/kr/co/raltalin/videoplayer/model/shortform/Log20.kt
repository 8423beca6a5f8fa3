/*
 * Holds one record of nullable text fields plus an optional like count, mapped to JSON keys
 * through Gson's SerializedName and made Parcelable so Android can pass it between components.
 * writeToParcel writes the fields in declaration order, and the private constructor reads them
 * back in that same order. CREATOR is the entry point Android uses to rebuild a Log20 from a
 * Parcel. The like count needs a presence flag, because Parcel has no null-aware int write.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so any subset of JSON keys or constructor arguments may be
 * omitted; the property names match their SerializedName keys one for one.
 */
data class Log20(
    @SerializedName("ispay") val ispay                        : String? = null,
    @SerializedName("gender") val gender                      : String? = null,
    @SerializedName("vodtype") val vodtype                    : String? = null,
    @SerializedName("section") val section                    : String? = null,
    @SerializedName("media") val media                        : String? = null,
    @SerializedName("uuid") val uuid                          : String? = null,
    @SerializedName("tid") val tid                            : String? = null,
    @SerializedName("platform") val platform                  : String? = null,
    @SerializedName("telco") val telco                        : String? = null,
    @SerializedName("programid") val programid                : String? = null,
    @SerializedName("firstplay") val firstplay                : String? = null,
    @SerializedName("devicemodel") val devicemodel            : String? = null,
    @SerializedName("playdate") val playdate                  : String? = null,
    @SerializedName("playertype") val playertype              : String? = null,
    @SerializedName("os") val os                              : String? = null,
    @SerializedName("adlink") val adlink                      : String? = null,
    @SerializedName("like") val like                          : Int? = null,
    @SerializedName("cpid") val cpid                          : String? = null,
    @SerializedName("ip") val ip                              : String? = null,
    @SerializedName("version") val version                    : String? = null,
    @SerializedName("referrer") val referrer                  : String? = null,
    @SerializedName("site") val site                          : String? = null,
    @SerializedName("trackpoint") val trackpoint              : String? = null,
    @SerializedName("clipid") val clipid                      : String? = null,
    @SerializedName("category") val category                  : String? = null,
    @SerializedName("age") val age                            : String? = null,
    @SerializedName("channelid") val channelid                : String? = null)
    :Parcelable {

    // Parcel data carries no field names, so the reads here must follow writeToParcel's order
    // exactly. Adding, removing or reordering a field means changing both places, otherwise every
    // later value shifts into the wrong property without any error being raised.
    private constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        // a leading 0 marks a missing value, otherwise the value follows
        if (source.readInt() == 0) null else source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    companion object {
        // JvmField exposes CREATOR as a plain static field, which is where Android's Parcelable
        // machinery looks for it.
        @JvmField
        val CREATOR: Parcelable.Creator<Log20>
                = object: Parcelable.Creator<Log20> {
            override fun createFromParcel(source: Parcel): Log20 {
                return Log20(source)
            }
            // Gives back an array of the requested size with every slot null, for the caller to
            // fill.
            override fun newArray(size: Int): Array<Log20?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Zero declares that the written data holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The flags argument is ignored, so every write produces the same layout.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ispay)
        out.writeString(gender)
        out.writeString(vodtype)
        out.writeString(section)
        out.writeString(media)
        out.writeString(uuid)
        out.writeString(tid)
        out.writeString(platform)
        out.writeString(telco)
        out.writeString(programid)
        out.writeString(firstplay)
        out.writeString(devicemodel)
        out.writeString(playdate)
        out.writeString(playertype)
        out.writeString(os)
        out.writeString(adlink)

        // A null like writes only the flag 0, while like = 5 writes 1 and then 5; the reader takes
        // the second int only after seeing a nonzero flag. Because like is a val, the compiler
        // smart-casts it to Int in the else branch.
        if (like == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(like)
        }

        // These writes follow the flag and optional int, so they must stay in step with the reads
        // after the like entry in the constructor.
        out.writeString(cpid)
        out.writeString(ip)
        out.writeString(version)
        out.writeString(referrer)
        out.writeString(site)
        out.writeString(trackpoint)
        out.writeString(clipid)
        out.writeString(category)
        out.writeString(age)
        out.writeString(channelid)
    }
}
