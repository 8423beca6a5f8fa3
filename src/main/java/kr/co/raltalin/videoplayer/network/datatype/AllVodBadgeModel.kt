/*
 * Carries three nullable strings that Jackson reads from the JSON keys named in @JsonProperty, and
 * can be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the fields in the same order so that the companion CREATOR rebuilds an
 * equal object.
 */
package kr.co.raltalin.videoplayer.network.datatype

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired

@JsonIgnoreProperties(ignoreUnknown = true)
data class AllVodBadgeModel(
        @JsonProperty("up_yn") @JsonRequired
        var up_yn: String? = "",
        @JsonProperty("free_yn") @JsonRequired
        var free_yn: String? = "",
        @JsonProperty("top20_yn") @JsonRequired
        var top20_yn: String? = ""
) : Parcelable {

    override fun toString(): String {
        // Builds a JSON-like text in which null becomes an empty string, so up_yn = null prints
        // "up_yn":"" and looks the same as an empty value.
        return """{"up_yn":"${up_yn ?: ""}", """ +
                """"free_yn":"${free_yn ?: ""}", """ +
                """"top20_yn":"${top20_yn ?: ""}", }"""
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
        // Uses the same three fields as equals, with null hashing to 0, so equal objects always
        // share a hash.
        var result = up_yn?.hashCode() ?: 0
        result = 31 * result + (free_yn?.hashCode() ?: 0)
        result = 31 * result + (top20_yn?.hashCode() ?: 0)
        return result
    }

    /**
     * Reads up_yn, free_yn and top20_yn in the order writeToParcel writes them; swapping either
     * side would silently swap values.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(up_yn)
        writeString(free_yn)
        writeString(top20_yn)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllVodBadgeModel> = object : Parcelable.Creator<AllVodBadgeModel> {
            override fun createFromParcel(source: Parcel): AllVodBadgeModel = AllVodBadgeModel(source)
            override fun newArray(size: Int): Array<AllVodBadgeModel?> = arrayOfNulls(size)
        }
    }

}
