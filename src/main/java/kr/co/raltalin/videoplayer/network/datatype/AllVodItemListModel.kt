/*
 * Wraps a nullable list of AllVodItemModel under the JSON key "items" and carries it across
 * Android components as a Parcelable. The list is flattened with writeTypedList and rebuilt with
 * createTypedArrayList through AllVodItemModel.CREATOR, so that class defines the element layout.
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
data class AllVodItemListModel(
    @JsonProperty("items") @JsonRequired
    @JsonInclude(JsonInclude.Include.NON_NULL)
    var items: ArrayList<AllVodItemModel>? = null
) : Parcelable {

    override fun toString(): String {
        // Embeds the list's own toString; null prints as "items":"".
        return """{"items":"${items ?: ""}"}"""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllVodItemListModel) return false

        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0; otherwise the list hash depends on each element's hashCode.
        return items?.hashCode() ?: 0
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeTypedList(items)
    }

    constructor(source: Parcel) : this(
            source.createTypedArrayList(AllVodItemModel.CREATOR)
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllVodItemListModel> = object : Parcelable.Creator<AllVodItemListModel> {
            override fun createFromParcel(source: Parcel): AllVodItemListModel = AllVodItemListModel(source)
            override fun newArray(size: Int): Array<AllVodItemListModel?> = arrayOfNulls(size)
        }
    }

}
