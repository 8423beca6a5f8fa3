/*
 * Carries a link title, href, title and an integer cur_no parsed from JSON via Jackson, and passes
 * them through a Parcel. The three strings are written and read first and cur_no last; the Parcel
 * constructor must keep that order for CREATOR to rebuild an equal object. The NON_EMPTY include
 * rules on title and cur_no apply only when Jackson writes the object. Equality, hash and text
 * form cover all four fields.
 */
package kr.co.raltalin.videoplayer.player.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AllVodHeaderModel(
    @JsonProperty("linkTitle")
    var linkTitle:String? = "",
    @JsonProperty("href")
    var href:String? = "",
    @JsonProperty("title")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    var title:String? = "",
    @JsonProperty("cur_no")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    var cur_no:Int = -1
):Parcelable {
    /**
     * cur_no defaults to -1 when the JSON omits it; being a non-null Int it uses readInt, unlike
     * the nullable strings.
     */
    constructor(parcel:Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt()) {
    }

    override fun toString(): String = StringBuilder().apply {
        // cur_no is an Int but is still printed inside quotes, e.g. "cur_no":"-1".
        append("{\"linkTitle\":\"")
            .append(linkTitle ?: "")
            .append("\", \"href\":\"")
            .append(href ?: "")
            .append("\", \"title\":\"")
            .append(title ?: "")
            .append("\", \"cur_no\":\"")
            .append(cur_no)
            .append("\", ")
            .append("}")
    }.toString()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllVodHeaderModel> = object : Parcelable.Creator<AllVodHeaderModel> {
            override fun createFromParcel(source: Parcel): AllVodHeaderModel? {
                return AllVodHeaderModel(source)
            }

            override fun newArray(size: Int): Array<AllVodHeaderModel?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(linkTitle)
        parcel.writeString(href)
        parcel.writeString(title)
        parcel.writeInt(cur_no)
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
        // cur_no is added directly; with null strings and cur_no -1 the hash is ((0·31+0)·31+0)·31
        // − 1 = −1.
        result = 31 * result + cur_no
        return result
    }
}
