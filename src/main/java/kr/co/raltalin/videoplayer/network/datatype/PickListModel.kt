/*
 * Holds one pick list, with its number, main title and pick items, read from JSON where the items
 * may arrive under "list" or "contents", and passed between components as a Parcelable. The
 * companion turns pick lists into MainListInfo. toMainListModelArray calls toMainListModel for
 * each list, which converts each item through PickModel.toMainItemInfo.
 */
package kr.co.raltalin.videoplayer.network.datatype

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired

@JsonIgnoreProperties(ignoreUnknown = true)
data class PickListModel(
    @JsonRequired
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("no")
    var no: Int = -1,
    @JsonRequired
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("main_title")
    var main_title: String? = "",
    @JsonRequired
    @JsonAlias("contents")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("list")
    var list: ArrayList<PickModel>? = null
) : Parcelable {
    /**
     * Reads the number, title and items in the same order writeToParcel writes them, rebuilding
     * the items with PickModel.CREATOR.
     */
    constructor(source: Parcel) : this(source.readInt(), source.readString(), source.createTypedArrayList(PickModel.CREATOR))

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(no)
        dest.writeString(main_title)
        dest.writeTypedList(list)
    }

    override fun toString(): String = "{" +
            "\"no\":\"$no\"" +
            ", \"main_title\":\"${main_title ?: ""}\"" +
            ", \"list\":\"${list ?: ""}\"" +
            "}"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickListModel> = object : Parcelable.Creator<PickListModel> {
            override fun createFromParcel(source: Parcel): PickListModel = PickListModel(source)
            override fun newArray(size: Int): Array<PickListModel?> = arrayOfNulls(size)
        }

        // Converts each pick item with the given program code; items that fail to convert are skipped.
        @JvmStatic
        @JvmOverloads
        fun toMainListModel(model: PickListModel?, defaultSmrProgramCode: String? = "smr-clip"): MainListInfo? {
            // A null model or null code gives null. The default code applies only when the
            // argument is omitted, not when null is passed.
            if (model == null) return null
            if (defaultSmrProgramCode == null) return null
            val res = MainListInfo()
            val totalCount = model.list?.size ?: 0
            // With no items, the MainListInfo is returned as constructed, and neither list nor
            // totalcount is set here.
            if (totalCount < 1) return res
            res.list = ArrayList()
            for (i in 0 until totalCount) {
                val item = model.list?.get(i)
                if (item != null) {
                    PickModel.toMainItemInfo(item, defaultSmrProgramCode)?.let {
                        res.list.add(it)
                    }
                }
            }
            // If every item failed to convert, totalcount keeps its constructed value. Otherwise
            // it counts the converted items, so 5 items with 2 dropped give 3.
            if (res.list.size < 1) return res
            res.totalcount = res.list.size.toLong()
            return res
        }

        @JvmStatic
        fun toMainListModelArray(list: ArrayList<PickListModel>?, defaultSmrProgramCode: String?): ArrayList<MainListInfo>? {
            // Null or empty input gives null. Otherwise there is one entry per non-null
            // conversion, so a null code gives an empty list.
            if (list == null) return null
            val arrayCount = list.size
            if (arrayCount < 1) return null
            val res = ArrayList<MainListInfo>()
            for (i in 0 until arrayCount) {
                toMainListModel(list.get(i), defaultSmrProgramCode)?.let {
                    res.add(it)
                }
            }
            return res
        }
    }

}
