/*
 * Holds one VOD listing response as a header and a media list. Jackson fills it from the "header"
 * and "media" keys and ignores unknown keys, and it passes between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must stay in step: both handle header
 * first, then media, and changing either order would swap or corrupt the fields on read.
 */
package kr.co.raltalin.videoplayer.network.datatype

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired

@JsonIgnoreProperties(ignoreUnknown = true)
data class AllVodItemModel(
    @JsonInclude(JsonInclude.Include.NON_NULL) @JsonRequired @JsonProperty("header")
    var header: AllVodHeaderModel? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL) @JsonRequired @JsonProperty("media")
    var media: AllVodMediaListModel? = null
) : Parcelable {
    override fun toString(): String {
        // A null field prints as an empty string between the quotes.
        return "{\"header\":\"${header ?: ""}\"\"media\":\"${media ?: ""}\"}"
    }

    /**
     * Reads each nested Parcelable with its own class's loader, in the same order writeToParcel
     * wrote them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(AllVodHeaderModel::class.java.classLoader),
        parcel.readParcelable(AllVodMediaListModel::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(header, 0)
        parcel.writeParcelable(media, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllVodItemModel> = object : Parcelable.Creator<AllVodItemModel> {
            override fun createFromParcel(parcel: Parcel): AllVodItemModel {
                return AllVodItemModel(parcel)
            }

            override fun newArray(size: Int): Array<AllVodItemModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
