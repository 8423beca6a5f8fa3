/*
 * Holds an event count and an event list that Jackson reads from JSON, ignoring unknown keys, and
 * passes them between Android components as a Parcelable.
 */
package kr.co.raltalin.videoplayer.network.datatype

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class EventListModel(
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("count")
    var count: Int = 0,
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("events")
    var events: ArrayList<EventModel>? = null
) : Parcelable {
    /**
     * Must read in the order writeToParcel writes: the count, then the list, whose elements are
     * rebuilt by EventModel.CREATOR. A null list goes out and comes back as null.
     */
    constructor(source: Parcel) : this(source.readInt(), source.createTypedArrayList(EventModel.CREATOR))

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
        dest.writeTypedList(events)
    }

    /**
     * Builds a JSON-like string for logging, with the count quoted and a null list printed as
     * empty.
     */
    override fun toString(): String = "{" +
            "\"count\":\"$count\"," +
            "\"events\":\"${events ?: ""}\"" +
            "}"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventListModel> = object : Parcelable.Creator<EventListModel> {
            override fun createFromParcel(source: Parcel): EventListModel = EventListModel(source)
            override fun newArray(size: Int): Array<EventListModel?> = arrayOfNulls(size)
        }
    }

}
