/*
 * Holds one curation content entry as thirteen nullable string properties. Jackson fills it from
 * JSON, skipping unknown keys, and omits null or empty values when writing JSON. It also travels
 * between Android components as a Parcelable: writeToParcel writes the properties in declaration
 * order, and the Parcel constructor reads them back in that same order through the primary
 * constructor.
 */
package kr.co.raltalin.videoplayer.network.datatype

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired

/**
 * The class is open to subclassing. Each property defaults to an empty string, but the Parcel
 * constructor can still set a property to null, because readString returns null for a null that
 * was written.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class CurationContentListModel(
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty(value = "pc_title")
    @JsonRequired
    var pc_title: String? = "",

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty(value = "pc_img_url")
    @JsonRequired
    var pc_img_url: String? = "",

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty(value = "pc_content")
    @JsonRequired
    var pc_content: String? = "",

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty(value = "pc_img_link")
    @JsonRequired
    var pc_img_link: String? = "",

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty(value = "pc_img_link_new")
    @JsonRequired
    var pc_img_link_new: String? = "",

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty(value = "m_title")
    @JsonRequired
    var m_title: String? = "",

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty(value = "m_img_url")
    @JsonRequired
    var m_img_url: String? = "",

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty(value = "m_content")
    @JsonRequired
    var m_content: String? = "",

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty(value = "m_img_link")
    @JsonRequired
    var m_img_link: String? = "",

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty(value = "m_img_link_new")
    @JsonRequired
    var m_img_link_new: String? = "",

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty(value = "media_type")
    @JsonRequired
    var media_type: String? = "",

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty(value = "media_no")
    @JsonRequired
    var media_no: String? = "",

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty(value = "ord_no")
    @JsonRequired
    var ord_no: String? = "",
) : Parcelable, Cloneable {
    // Prints every property as name=value, and a null property appears as the text null.
    override fun toString(): String {
        return "CurationContentListModel(" +
            "pc_title=$pc_title, " +
            "pc_img_url=$pc_img_url, " +
            "pc_content=$pc_content, " +
            "pc_img_link=$pc_img_link, " +
            "pc_img_link_new=$pc_img_link_new, " +
            "m_title=$m_title, " +
            "m_img_url=$m_img_url, " +
            "m_content=$m_content, " +
            "m_img_link=$m_img_link, " +
            "m_img_link_new=$m_img_link_new, " +
            "media_type=$media_type, " +
            "media_no=$media_no, " +
            "ord_no=$ord_no" +
            ")"
    }

    // Returns a shallow copy from Object.clone, which works because the class implements Cloneable
    // and creates an instance of the runtime class, so subclasses clone too. The copy refers to
    // the same String instances, but because strings are immutable, changing a property on one
    // object does not affect the other.
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): CurationContentListModel {
        var clone: CurationContentListModel

        try {
            clone = super.clone() as CurationContentListModel
        } catch (e: Exception) {
            clone = super.clone() as CurationContentListModel
        }

        return clone
    }

    // Passes the thirteen strings to the primary constructor by position, so the reads must follow
    // the write order in writeToParcel exactly. For example, swapping pc_title and pc_img_url
    // there would put the title into pc_img_url here.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    // Returns zero because the parcel holds only strings and no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Writes pc_title first and ord_no last. A new property has to be added here, in the Parcel
    // constructor and in the primary constructor, all at the matching position.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pc_title)
        dest.writeString(pc_img_url)
        dest.writeString(pc_content)
        dest.writeString(pc_img_link)
        dest.writeString(pc_img_link_new)
        dest.writeString(m_title)
        dest.writeString(m_img_url)
        dest.writeString(m_content)
        dest.writeString(m_img_link)
        dest.writeString(m_img_link_new)
        dest.writeString(media_type)
        dest.writeString(media_no)
        dest.writeString(ord_no)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurationContentListModel> = object : Parcelable.Creator<CurationContentListModel> {
            override fun createFromParcel(parcel: Parcel): CurationContentListModel {
                return CurationContentListModel(parcel)
            }

            override fun newArray(size: Int): Array<CurationContentListModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
