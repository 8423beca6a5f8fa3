/*
 * Carries a single link_url value from a JSON response and parcels it as one string so it can be
 * passed between Android components. Jackson ignores any other keys. The parcel constructor reads
 * back the one string that writeToParcel writes.
 */
package kr.co.raltalin.videoplayer.network.luvstar

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LuvStarChannelModel(
    @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("link_url") var link_url: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null link_url is written as a null string and read back as null.
        parcel.writeString(link_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // A null url prints as empty quotes rather than null.
        return "{\"link_url\":\"${link_url?:""}\"}"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LuvStarChannelModel> {
            override fun createFromParcel(parcel: Parcel) =
                LuvStarChannelModel(parcel)

            // Android uses this to allocate arrays when unparcelling, and every slot starts as
            // null.
            override fun newArray(size: Int): Array<LuvStarChannelModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
