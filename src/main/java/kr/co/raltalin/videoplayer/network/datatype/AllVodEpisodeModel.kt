/*
 * Holds three nullable strings mapped from JSON keys and parcels them so the value can cross
 * Android component boundaries. Unknown keys in the payload are ignored rather than failing the
 * parse, and the companion CREATOR rebuilds an instance from a Parcel through the secondary
 * constructor.
 */
package kr.co.raltalin.videoplayer.network.datatype

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired

@JsonIgnoreProperties(ignoreUnknown = true)
data class AllVodEpisodeModel(
        @JsonProperty("number") @JsonRequired
        var number: String? = "",
        @JsonProperty("id") @JsonRequired
        var id: String? = "",
        @JsonProperty("title") @JsonRequired
        var title: String? = ""
) : Parcelable {

    override fun toString(): String {
        // Nulls render as empty strings, so id = null gives "id":"".
        return """{"number":"${number ?: ""}", """ +
                """"id":"${id ?: ""}", """ +
                """"title":"${title ?: ""}", }"""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllVodEpisodeModel) return false

        if (number != other.number) return false
        if (id != other.id) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds number, id and title with multiplier 31; for example, all three null yields 0.
        var result = number?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    /**
     * Field order here must mirror writeToParcel: number, then id, then title.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(number)
        writeString(id)
        writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllVodEpisodeModel> = object : Parcelable.Creator<AllVodEpisodeModel> {
            override fun createFromParcel(source: Parcel): AllVodEpisodeModel = AllVodEpisodeModel(source)
            override fun newArray(size: Int): Array<AllVodEpisodeModel?> = arrayOfNulls(size)
        }
    }

}
