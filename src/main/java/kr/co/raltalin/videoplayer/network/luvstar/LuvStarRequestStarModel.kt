/*
 * Carries one nullable request message between JSON and Android parcels. Jackson fills it from the
 * "request_message" key, ignores unknown keys, and omits it on output when null or empty. The
 * Parcel constructor and writeToParcel move that same single string, and CREATOR lets the platform
 * rebuild instances.
 */
package kr.co.raltalin.videoplayer.network.luvstar

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LuvStarRequestStarModel(
    @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("request_message") var request_message: String?
) : Parcelable {

    /**
     * Reads back the one string that writeToParcel writes, so a null message round-trips as null.
     */
    constructor(parcel: Parcel) : this(
        request_message = parcel.readString()
    )

    override fun toString(): String {
        val builder = StringBuilder()

        builder.apply {
            // A null message prints as an empty string, so null and "" look alike here.
            append("{\"request_message\":\"${request_message ?: ""}\",}")
        }

        return builder.toString()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(request_message)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<LuvStarRequestStarModel> {

            override fun createFromParcel(parcel: Parcel): LuvStarRequestStarModel {
                return LuvStarRequestStarModel(parcel)
            }

            override fun newArray(size: Int): Array<LuvStarRequestStarModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
