/*
 * Holds a latitude and longitude pair that Jackson reads from JSON and that Android can pass
 * between components as a Parcelable. Unknown JSON keys are skipped when reading. writeToParcel
 * and the Parcel constructor must stay in step, field for field.
 */
package kr.co.raltalin.videoplayer.network.luvstar

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 스타 좌표
 */
@JsonIgnoreProperties(ignoreUnknown=true)
data class LuvStarCoordinatesModel(
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty(value = "latitude")
    var latitude: Double,
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty(value = "longitude")
    var longitude: Double
) : Parcelable {
    /**
     * Builds JSON-like text with both numbers in quotes, so 37.5 and 127.0 give
     * {"latitude":"37.5","longitude":"127.0"}.
     */
    override fun toString(): String {
        return "{" +
            "\"latitude\":\"${latitude}\"" +
            ",\"longitude\":\"${longitude}\"" +
            "}"
    }

    override fun describeContents() = 0

    /**
     * Latitude goes first because the Parcel constructor reads in the same order; both fields are
     * doubles, so swapped values would go unnoticed.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeDouble(latitude)
        writeDouble(longitude)
    }

    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LuvStarCoordinatesModel> =
            object: Parcelable.Creator<LuvStarCoordinatesModel> {
                override fun createFromParcel(source: Parcel): LuvStarCoordinatesModel =
                    LuvStarCoordinatesModel(source)
                override fun newArray(size: Int): Array<LuvStarCoordinatesModel?> = arrayOfNulls(size)
            }
    }
}
