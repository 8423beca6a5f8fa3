/*
 * Describes one event by view type, supported platform, title, start and end dates, content and
 * link, filled by Jackson from JSON and passed between Android components as a Parcelable. The
 * Parcel constructor reads the seven values in exactly the order writeToParcel writes them, so
 * adding or moving a field means changing both together. Content and link go through their own
 * Parcelable implementations.
 */
package kr.co.raltalin.videoplayer.network.datatype

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import kr.co.raltalin.videoplayer.network.datatype.common.Link

/**
 * viewType falls back to -1 when the JSON omits it. Being a non-null Int, it is never dropped by
 * NON_NULL on output.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class EventModel(
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("viewType")
    var viewType: Int = -1,
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("supported_platform")
    var supported_platform: String? = null,
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("title")
    var title: String? = null,
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("start_date")
    var start_date: String? = null,
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("end_date")
    var end_date: String? = null,
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("content")
    var content: EventContentModel? = null,
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("link")
    var link: Link? = null
) : Parcelable {
    /**
     * readParcelable is given each nested class's own class loader so it can locate that class's
     * CREATOR. A null content or link written by writeParcelable is read back as null.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readParcelable<EventContentModel>(EventContentModel::class.java.classLoader),
        source.readParcelable<Link>(Link::class.java.classLoader)
    )

    /**
     * Builds a JSON-like string for logging, printing null fields as empty.
     */
    override fun toString(): String = "{" +
            "\"viewType\":\"$viewType," +
            "\"supported_platform\":\"${supported_platform ?: ""}\"," +
            "\"title\":\"${title ?: ""}\"," +
            "\"start_date\":\"${start_date ?: ""}\"," +
            "\"end_date\":\"${end_date ?: ""}\"," +
            "\"content\":\"${content ?: ""}\"" +
            "\"link\":\"${link ?: ""}\"" +
            "}"

    override fun describeContents() = 0

    /**
     * The order here is the contract with the Parcel constructor: one int, four strings, then the
     * two nested parcelables.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(viewType)
        dest.writeString(supported_platform)
        dest.writeString(title)
        dest.writeString(start_date)
        dest.writeString(end_date)
        dest.writeParcelable(content, 0)
        dest.writeParcelable(link, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventModel> = object : Parcelable.Creator<EventModel> {
            override fun createFromParcel(source: Parcel): EventModel = EventModel(source)
            override fun newArray(size: Int): Array<EventModel?> = arrayOfNulls(size)
        }
    }

}
