/*
 * Holds three flag strings read from JSON through Jackson, with unknown keys ignored, and lets
 * them travel between Android components as a Parcelable. The Parcel stream carries the fields in
 * one fixed order, up_yn, free_yn, top20_yn; writeToParcel produces it and the Parcel constructor,
 * reached through CREATOR, reads it back. Equality, hash and text form are written by hand over
 * the same three fields and replace the data-class versions.
 */
package kr.co.raltalin.videoplayer.player.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AllVodBadgeModel(
    @JsonProperty("up_yn")
    var up_yn:String? = "",
    @JsonProperty("free_yn")
    var free_yn:String? = "",
    @JsonProperty("top20_yn")
    var top20_yn:String? = ""
):Parcelable {
    /**
     * Reads must follow writeToParcel's order; swapping two reads would silently exchange those
     * values.
     */
    constructor(parcel:Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString()) {
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder()
        // Null fields print as empty text, so a default instance gives {"up_yn":"", "free_yn":"",
        // "top20_yn":"", }.
        stringBuilder.append("{\"up_yn\":\"")
            .append(up_yn ?: "")
            .append("\", \"free_yn\":\"")
            .append(free_yn ?: "")
            .append("\", \"top20_yn\":\"")
            .append(top20_yn ?: "")
            .append("\", ")
            .append("}")
        return stringBuilder.toString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllVodBadgeModel> = object : Parcelable.Creator<AllVodBadgeModel> {
            override fun createFromParcel(source: Parcel): AllVodBadgeModel? {
                return AllVodBadgeModel(source)
            }

            override fun newArray(size: Int): Array<AllVodBadgeModel?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(up_yn)
        parcel.writeString(free_yn)
        parcel.writeString(top20_yn)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllVodBadgeModel) return false

        if (up_yn != other.up_yn) return false
        if (free_yn != other.free_yn) return false
        if (top20_yn != other.top20_yn) return false

        return true
    }

    override fun hashCode(): Int {
        // Null counts as 0, so with all three fields null the result is 0.
        var result = up_yn?.hashCode() ?: 0
        result = 31 * result + (free_yn?.hashCode() ?: 0)
        result = 31 * result + (top20_yn?.hashCode() ?: 0)
        return result
    }
}
