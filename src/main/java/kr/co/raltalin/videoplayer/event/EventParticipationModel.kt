/*
 * Holds an event id and a participation flag, both marked JsonRequired, and passes them between
 * Android components through a Parcel. writeToParcel writes the id string and then the boxed flag,
 * and the Parcel constructor reads them back in that same order.
 */
package kr.co.raltalin.videoplayer.event

import android.os.Parcel
import android.os.Parcelable

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired

data class EventParticipationModel(
    @field:JsonRequired
    var event_id: String? = "",
    @field:JsonRequired
    var participation: Boolean? = false,
) : Parcelable {

    /**
     * A null id comes back as "", and a null or non-Boolean flag comes back as false, so a
     * restored copy never holds nulls even if the original did.
     */
    constructor(parcel: Parcel) : this(
        event_id = parcel.readString() ?: "",
        participation = parcel.readValue(Boolean::class.java.classLoader) as? Boolean ?: false,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // Both values are quoted, so a true flag prints as the string "true".
        return "{\"event_id\":\"$event_id\",\"participation\":\"$participation\"}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(event_id)
        parcel.writeValue(participation)
    }

    companion object CREATOR : Parcelable.Creator<EventParticipationModel> {
        override fun createFromParcel(parcel: Parcel): EventParticipationModel {
            return EventParticipationModel(parcel)
        }

        override fun newArray(size: Int): Array<EventParticipationModel?> {
            return arrayOfNulls(size)
        }
    }
}
