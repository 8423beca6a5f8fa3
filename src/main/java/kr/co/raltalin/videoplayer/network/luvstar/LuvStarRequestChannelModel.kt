/*
 * Holds one person_id for a channel request, mapped by Jackson and passable as a Parcelable.
 * Writing and reading each handle the single string, so they stay in step.
 */
package kr.co.raltalin.videoplayer.network.luvstar

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonInclude.Include
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are ignored, and a null or empty person_id is left out of written JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LuvStarRequestChannelModel(
    @JsonInclude(Include.NON_EMPTY) @JsonProperty("person_id") var person_id: String?
) : Parcelable {

    /**
     * Reads the one string that writeToParcel writes, and a null written earlier comes back as
     * null.
     */
    constructor(source: Parcel) : this(
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(person_id)
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LuvStarRequestChannelModel) return false

        if (person_id != other.person_id) return false

        return true
    }

    override fun hashCode(): Int {
        return person_id?.hashCode() ?: 0
    }

    /**
     * A null person_id prints as {"person_id":""}.
     */
    override fun toString(): String {
        return "{\"person_id\":\"" + (person_id ?: "") +  "\"}"
    }


    companion object {
        /**
         * Android finds this static field by name to rebuild the request from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LuvStarRequestChannelModel> =
            object : Parcelable.Creator<LuvStarRequestChannelModel> {
                override fun createFromParcel(source: Parcel): LuvStarRequestChannelModel =
                    LuvStarRequestChannelModel(source)

                override fun newArray(size: Int): Array<LuvStarRequestChannelModel?> =
                    arrayOfNulls(size)
            }
    }
}
