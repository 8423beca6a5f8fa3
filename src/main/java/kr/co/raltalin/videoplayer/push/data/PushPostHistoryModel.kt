/*
 * Records a posted push event as three nullable strings: type, id and ad_id. Jackson maps them
 * from keys of the same names, ignores unknown keys, and drops null or empty values on output.
 * writeToParcel and the Parcel constructor move the three strings in one fixed order, and CREATOR
 * rebuilds instances for the platform.
 */
package kr.co.raltalin.videoplayer.push.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PushPostHistoryModel(
    @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("type") var type: String?,
    @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("id") var id: String?,
    @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("ad_id") var ad_id: String?
) : Parcelable {

    /**
     * All three fields are strings, so a mismatch with the write order would not fail. Values
     * would silently land in the wrong field.
     */
    constructor(parcel: Parcel) : this(
        type = parcel.readString(),
        id = parcel.readString(),
        ad_id = parcel.readString()
    )

    override fun toString(): String {
        val builder = StringBuilder()

        builder.apply {
            // Each null field prints as an empty string, for example
            // {"type":"","id":"7","ad_id":""}.
            append("{\"type\":\"${type ?: ""}\",")
            append("\"id\":\"${id ?: ""}\",")
            append("\"ad_id\":\"${ad_id ?: ""}\"}")
        }

        return builder.toString()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // This order (type, id, ad_id) is the contract that the Parcel constructor reads back.
            writeString(type)
            writeString(id)
            writeString(ad_id)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PushPostHistoryModel> {

            override fun createFromParcel(parcel: Parcel): PushPostHistoryModel {
                return PushPostHistoryModel(parcel)
            }

            override fun newArray(size: Int): Array<PushPostHistoryModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
