/*
 * Carries one page of curation items, identified by its position and tab number, and passes it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor keep the
 * same order (position, tabNo, title, then the item list). Both choose the list methods by SDK
 * level, so writer and reader on the same device use matching formats.
 */
package kr.co.raltalin.videoplayer.network.datatype

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

data class CurationContentPagerItemModel(
    var position: Int = -1,
    var tabNo: Int = -1,
    var title: String? = "",
    var list: ArrayList<CurationItemInfo>? = null
) : Parcelable {

    /**
     * Starts from the defaults via this() and then overwrites every property. After reading, list
     * is therefore a fresh non-null ArrayList, even when the list that was written was null.
     */
    constructor(parcel: Parcel) : this() {
        val position = parcel.readInt()
        val tabNo = parcel.readInt()
        val title = parcel.readString()

        val type = CurationItemInfo::class.java
        val list = ArrayList<CurationItemInfo>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            parcel.readParcelableList(
                list,
                type.classLoader
            )
        } else {
            parcel.readList(list, type.classLoader)
        }

        this.position = position
        this.tabNo = tabNo
        this.title = title
        this.list = list
    }

    /**
     * Builds a JSON-like string in which a null title or list prints as an empty quoted value.
     */
    override fun toString(): String {
        return "{\"position\":\"${position}\", \"tabNo\":\"${tabNo}\", \"title\":\"${title ?: ""}\", \"list\":\"${list ?: ""}\"}"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
        parcel.writeInt(tabNo)
        parcel.writeString(title)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            parcel.writeParcelableList(list, flags)
        } else {
            parcel.writeList(list)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurationContentPagerItemModel) return false

        if (position != other.position) return false
        if (tabNo != other.tabNo) return false
        if (title != other.title) return false
        if (list != other.list) return false
        return true
    }

    /**
     * Uses the same formula a data class would generate. For position 0, tabNo 1 and a null title
     * and list, the result is ((0*31+1)*31+0)*31+0 = 961.
     */
    override fun hashCode(): Int {
        var result = position
        result = 31 * result + tabNo
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (list?.hashCode() ?: 0)
        return result
    }

    /**
     * Empties the existing ArrayList in place rather than dropping the reference. Any other holder
     * of that same list also sees it empty, and equals and hashCode give different results
     * afterwards.
     */
    fun release() {
        if (!list.isNullOrEmpty()) {
            list?.clear()
        }
    }

    /**
     * Naming the companion object CREATOR makes Kotlin emit the static CREATOR field that the
     * parcel framework needs.
     */
    companion object CREATOR : Parcelable.Creator<CurationContentPagerItemModel> {
        override fun createFromParcel(parcel: Parcel): CurationContentPagerItemModel {
            return CurationContentPagerItemModel(parcel)
        }

        override fun newArray(size: Int): Array<CurationContentPagerItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
