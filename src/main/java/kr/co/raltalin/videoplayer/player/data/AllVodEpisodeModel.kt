/*
 * Models one episode entry as number, id and title strings parsed from JSON by Jackson, with
 * unknown keys ignored, and passes it through a Parcel. writeToParcel and the Parcel constructor
 * used by CREATOR share the order number, id, title. Hand-written equals, hashCode and toString
 * replace the data-class versions and cover all three fields.
 */
package kr.co.raltalin.videoplayer.player.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AllVodEpisodeModel(
    @JsonProperty("number")
    var number:String? = "",
    @JsonProperty("id")
    var id:String? = "",
    @JsonProperty("title")
    var title:String? = ""
):Parcelable {
    /**
     * A null written by writeString comes back as null here, so null fields survive the round
     * trip.
     */
    constructor(parcel:Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString()) {
    }

    /**
     * Built with apply so nulls print as empty text; number "3", id null and title "A" give
     * {"number":"3", "id":"", "title":"A", }.
     */
    override fun toString(): String = StringBuilder().apply {
        append("{\"number\":\"")
            .append(number ?: "")
            .append("\", \"id\":\"")
            .append(id ?: "")
            .append("\", \"title\":\"")
            .append(title ?: "")
            .append("\", ")
            .append("}")
    }.toString()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllVodEpisodeModel> = object : Parcelable.Creator<AllVodEpisodeModel> {
            override fun createFromParcel(source: Parcel): AllVodEpisodeModel? {
                return AllVodEpisodeModel(source)
            }

            override fun newArray(size: Int): Array<AllVodEpisodeModel?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeString(id)
        parcel.writeString(title)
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
        // Each step multiplies by 31 before adding the next field, so swapping two different field
        // values usually changes the hash.
        var result = number?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + ( title?.hashCode() ?: 0)
        return result
    }
}
