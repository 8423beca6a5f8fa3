/*
 * Carries a single status number from a response, mapped by Jackson and passable as a Parcelable.
 * Reading from a Parcel always gives a non-null status, but writing needs one.
 */
package kr.co.raltalin.videoplayer.network.luvstar

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonInclude.Include
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LuvStarRequestResultModel(
    @JsonInclude(Include.NON_EMPTY) @JsonProperty("status") var status: Int?
) : Parcelable {
    /**
     * readInt always returns a value, so a model rebuilt from a Parcel never has a null status.
     */
    constructor(source: Parcel) : this(
        source.readInt()
    )

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LuvStarRequestResultModel) return false

        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        return status?.hashCode() ?: 0
    }

    override fun toString(): String {
        // A null status prints as {"status":""}, and a status of 0 prints as {"status":"0"}.
        return "{\"status\":\"" + (status ?: "") + "\""+"}"
    }

    /**
     * status!! throws NullPointerException when status is null, so only a model with a status set
     * can be written to a Parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) =
        dest.writeInt(status!!)

    companion object {
        // The static CREATOR field lets Android rebuild this model from a Parcel through the
        // Parcel constructor.
        @JvmField
        val CREATOR: Parcelable.Creator<LuvStarRequestResultModel> =
            object : Parcelable.Creator<LuvStarRequestResultModel> {
                override fun createFromParcel(source: Parcel): LuvStarRequestResultModel =
                    LuvStarRequestResultModel(source)

                override fun newArray(size: Int): Array<LuvStarRequestResultModel?> =
                    arrayOfNulls(size)
            }
    }
}
