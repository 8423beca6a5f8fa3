/*
 * Holds a single string that Jackson fills from the "img_url" key, and parcels it as exactly one
 * string.
 */
package kr.co.raltalin.videoplayer.network.datatype

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired

@JsonIgnoreProperties(ignoreUnknown = true)
data class AllVodMediaIdModel(
    @JsonRequired @JsonProperty("img_url")
    var id: String? = ""
) : Parcelable {
    override fun toString(): String {
        return "{\"img_url\":\"${id ?: ""}\", }"
    }

    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the only field, so the Parcel constructor reads exactly one string back.
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllVodMediaIdModel> = object : Parcelable.Creator<AllVodMediaIdModel> {
            override fun createFromParcel(parcel: Parcel): AllVodMediaIdModel {
                return AllVodMediaIdModel(parcel)
            }

            override fun newArray(size: Int): Array<AllVodMediaIdModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
