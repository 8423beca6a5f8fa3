/*
 * Pairs one header with one media list, parsed from the JSON keys "header" and "media", and passes
 * both through a Parcel as nested Parcelables. writeToParcel writes header first and media second,
 * and the Parcel constructor reads them in that same order using each class's own class loader.
 * Swapping the order on either side would hand the header's bytes to the media reader.
 */
package kr.co.raltalin.videoplayer.player.data

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AllVodItemModel(
    @param:JsonInclude(JsonInclude.Include.NON_NULL)
    @param:JsonProperty("header")
    var header: AllVodHeaderModel? = null,
    @param:JsonInclude(JsonInclude.Include.NON_NULL)
    @param:JsonProperty("media")
    var media: AllVodMediaListModel? = null
) : Parcelable {
    /**
     * Each value comes back null when it was written as null.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<AllVodHeaderModel>(AllVodHeaderModel::class.java.classLoader),
        source.readParcelable<AllVodMediaListModel>(AllVodMediaListModel::class.java.classLoader)
    )

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AllVodItemModel> = object : Parcelable.Creator<AllVodItemModel> {
            override fun createFromParcel(source: Parcel): AllVodItemModel = AllVodItemModel(source)
            override fun newArray(size: Int): Array<AllVodItemModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = java.lang.StringBuilder().run {
        append("{")
        append("\"header\":\"").append(if (header != null) { header } else { "" }).append("\"")
        append("\"media\":\"").append(if (media != null) { media } else { "" }).append("\"")
        append("}")
        toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        // Write flags of 0 are used for both nested objects instead of passing on the caller's
        // flags.
        writeParcelable(header, 0)
        writeParcelable(media, 0)
    }
}
