/*
 * Holds a count and a list of star models read from JSON, and sends both through a Parcel. The
 * list is written element by element using LuvStarModel's own Parcelable code. The count is stored
 * as its own field and is not derived from the list's size.
 */
package kr.co.raltalin.videoplayer.network.luvstar

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 스타 목록
 */
@JsonIgnoreProperties(ignoreUnknown=true)
data class LuvStarListModel(
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty(value = "count")
    var count: Int,
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty(value = "stars")
    var stars: ArrayList<LuvStarModel>?
) : Parcelable {
    /**
     * A null list prints as ""; otherwise the list's own toString is put in quotes, which embeds
     * each star's text.
     */
    override fun toString(): String {
        return "{" +
            "\"count\":\"${count}\"" +
            ",\"stars\":\"${stars ?: ""}\"" +
            "}"
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(count)
        // A null list comes back as null; createTypedArrayList in the constructor rebuilds each
        // element with LuvStarModel.CREATOR.
        writeTypedList(stars)
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createTypedArrayList(LuvStarModel.CREATOR)
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LuvStarListModel> = object: Parcelable.Creator<LuvStarListModel> {
            override fun createFromParcel(source: Parcel): LuvStarListModel = LuvStarListModel(source)
            override fun newArray(size: Int): Array<LuvStarListModel?> = arrayOfNulls(size)
        }
    }
}
