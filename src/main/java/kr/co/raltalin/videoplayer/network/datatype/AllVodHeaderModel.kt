/*
 * Holds linkTitle, href, title and an Int cur_no parsed from JSON, and parcels them in a fixed
 * order. The constructor defaults cur_no to -1 and the strings to empty. When Jackson serializes
 * the object, it leaves title out if it is null or empty.
 */
package kr.co.raltalin.videoplayer.network.datatype

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired

@JsonIgnoreProperties(ignoreUnknown = true)
data class AllVodHeaderModel(
        @JsonProperty("linkTitle") @JsonRequired
        var linkTitle: String? = "",
        @JsonProperty("href") @JsonRequired
        var href: String? = "",
        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JsonProperty("title") @JsonRequired
        var title: String? = "",
        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JsonProperty("cur_no") @JsonRequired
        var cur_no: Int = -1
) : Parcelable {

    override fun toString(): String {
        return """{"linkTitle":"${linkTitle ?: ""}", """ +
                """"href":"${href ?: ""}", """ +
                """"title":"${title ?: ""}", """ +
                """"cur_no":"$cur_no", }"""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllVodHeaderModel) return false

        if (linkTitle != other.linkTitle) return false
        if (href != other.href) return false
        if (title != other.title) return false
        if (cur_no != other.cur_no) return false

        return true
    }

    override fun hashCode(): Int {
        var result = linkTitle?.hashCode() ?: 0
        result = 31 * result + (href?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        // cur_no is a non-null Int and is added directly; with all strings null and cur_no = -1,
        // the hash is 31*0 + -1 = -1.
        result = 31 * result + cur_no
        return result
    }

    /**
     * Three readString calls come before readInt, matching writeToParcel; the Int must stay last
     * or the types misalign.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(linkTitle)
        writeString(href)
        writeString(title)
        // Written last so the Parcel constructor's readInt picks it up after the three strings.
        writeInt(cur_no)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllVodHeaderModel> = object : Parcelable.Creator<AllVodHeaderModel> {
            override fun createFromParcel(source: Parcel): AllVodHeaderModel = AllVodHeaderModel(source)
            override fun newArray(size: Int): Array<AllVodHeaderModel?> = arrayOfNulls(size)
        }
    }

}
