/*
 * Describes one event entry: an icon URL, an image URL with its width and height kept as strings,
 * and an action type with its URL. Jackson fills it from JSON, ignoring unknown keys and omitting
 * null or empty properties when writing JSON; icon_url is the only property without @JsonRequired.
 * As a Parcelable, writeToParcel and the Parcel constructor must list the six strings in the same
 * order.
 */
package kr.co.raltalin.videoplayer.network.datatype

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired

/**
 * Every property defaults to null rather than to an empty string.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class EventContentModel(
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty(value = "icon_url")
    var icon_url: String? = null,

    @JsonRequired
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty(value = "image_url")
    var image_url: String? = null,

    @JsonRequired
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty(value = "image_width")
    var image_width: String? = null,

    @JsonRequired
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty(value = "image_height")
    var image_height: String? = null,

    @JsonRequired
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty(value = "action_type")
    var action_type: String? = null,

    @JsonRequired
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty(value = "action_url")
    var action_url: String? = null,
) : Parcelable {
    /**
     * Builds a JSON-like string by hand and prints null as an empty quoted value, so a null
     * property and an empty string produce the same text.
     */
    override fun toString(): String {
        return "{" +
            "\"icon_url\":\"${icon_url ?: ""}\"," + "\"image_url\":\"${image_url ?: ""}\"," +
            "\"image_width\":\"${image_width ?: ""}\",\"image_height\":\"${image_height ?: ""}\",\"action_type\":\"${action_type ?: ""}\",\"action_url\":\"${action_url ?: ""}\"}"
    }

    /**
     * Compares all six properties by value, giving the same result a generated data class equals
     * would give.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventContentModel) return false

        if (icon_url != other.icon_url) return false
        if (image_url != other.image_url) return false
        if (image_width != other.image_width) return false
        if (image_height != other.image_height) return false
        if (action_type != other.action_type) return false
        if (action_url != other.action_url) return false

        return true
    }

    /**
     * Combines the property hashes with a multiplier of 31 and counts a null as 0. With only
     * action_url set to "a" (hash 97), every earlier step stays 0 and the result is 97.
     */
    override fun hashCode(): Int {
        var result = icon_url?.hashCode() ?: 0
        result = 31 * result + (image_url?.hashCode() ?: 0)
        result = 31 * result + (image_width?.hashCode() ?: 0)
        result = 31 * result + (image_height?.hashCode() ?: 0)
        result = 31 * result + (action_type?.hashCode() ?: 0)
        result = 31 * result + (action_url?.hashCode() ?: 0)
        return result
    }

    /**
     * Reads the six strings by position into the primary constructor, so the order must match
     * writeToParcel, with icon_url first and action_url last.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A property written as null is read back as null, not as an empty string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon_url)
        dest.writeString(image_url)
        dest.writeString(image_width)
        dest.writeString(image_height)
        dest.writeString(action_type)
        dest.writeString(action_url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventContentModel> = object : Parcelable.Creator<EventContentModel> {
            override fun createFromParcel(parcel: Parcel): EventContentModel {
                return EventContentModel(parcel)
            }

            override fun newArray(size: Int): Array<EventContentModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
