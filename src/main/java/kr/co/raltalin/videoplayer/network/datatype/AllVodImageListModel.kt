/*
 * Wraps a nullable list of AllVodImageModel under the JSON key "items" and parcels the whole list
 * in one call. writeTypedList flattens each element with its own writeToParcel, and the Parcel
 * constructor rebuilds the elements through AllVodImageModel.CREATOR, so both classes must agree
 * on the element layout.
 */
package kr.co.raltalin.videoplayer.network.datatype

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.ArrayList
import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired

@JsonIgnoreProperties(ignoreUnknown = true)
data class AllVodImageListModel(
        @JsonProperty("items") @JsonRequired
        @JsonInclude(JsonInclude.Include.NON_NULL)
        var items: ArrayList<AllVodImageModel>? = null
) : Parcelable {

    override fun toString(): String {
        // Embeds the list's own toString in quotes; a null list prints as "items":"".
        return """{"items":"${items ?: ""}"}"""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllVodImageListModel) return false

        // List equality compares the elements in order using AllVodImageModel.equals.
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        return items?.hashCode() ?: 0
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeTypedList(items)
    }

    constructor(source: Parcel) : this(
            source.createTypedArrayList(AllVodImageModel.CREATOR)
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllVodImageListModel> = object : Parcelable.Creator<AllVodImageListModel> {
            override fun createFromParcel(source: Parcel): AllVodImageListModel = AllVodImageListModel(source)
            override fun newArray(size: Int): Array<AllVodImageListModel?> = arrayOfNulls(size)
        }
    }

}
