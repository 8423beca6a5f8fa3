/*
 * Describes one push entry: id, title, date, a nullable click flag and a Link, all mapped by
 * Jackson with unknown keys ignored and null or empty values omitted. The Parcel constructor and
 * writeToParcel handle the five fields in the same fixed order. The Boolean goes through readValue
 * and writeValue so that null survives. The Link goes through readParcelable and writeParcelable,
 * which relies on Link being Parcelable.
 */
package kr.co.raltalin.videoplayer.push.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import kr.co.raltalin.videoplayer.network.datatype.common.Link

@JsonIgnoreProperties(ignoreUnknown = true)
data class PushModel(
    @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("id") var id: String?,
    @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("title") var title: String?,
    @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("date") var date: String?,
    @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("click") var click: Boolean?,
    @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("link") var link: Link?

) : Parcelable {

    /**
     * Fields must be read in exactly the order writeToParcel writes them, or every later field is
     * misread.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString(),
        title = parcel.readString(),
        date = parcel.readString(),
        click = parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        link = parcel.readParcelable(Link::class.java.classLoader)
    )

    override fun toString(): String {
        val builder = StringBuilder()

        builder.apply {
            append("{\"id\":\"${id ?: ""}\",")
            append("\"title\":\"${title ?: ""}\",")
            append("\"date\":\"${date ?: ""}\",")
            // A null click prints as false, so unknown and false cannot be told apart in this
            // output.
            append("\"click\":\"${click ?: false}\",")
            append("\"link\":\"${link ?: ""}\"}")
        }

        return builder.toString()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(title)
            writeString(date)
            writeValue(click)
            // Passes 0 as the flags rather than forwarding the flags argument.
            writeParcelable(link, 0)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PushModel> {

            override fun createFromParcel(parcel: Parcel): PushModel {
                return PushModel(parcel)
            }

            override fun newArray(size: Int): Array<PushModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
