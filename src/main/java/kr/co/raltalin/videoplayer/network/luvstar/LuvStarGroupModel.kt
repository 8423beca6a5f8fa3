/*
 * Holds a group's id and name as read from JSON and passes them through a Parcel as two strings,
 * either of which may be null.
 */
package kr.co.raltalin.videoplayer.network.luvstar

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown=true)
data class LuvStarGroupModel(
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty(value = "id")
    var id: String?,
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty(value = "name")
    var name: String?
) : Parcelable {
    /**
     * A null prints as an empty string, so id "7" with no name gives {"id":"7","name":""}, the
     * same text as an empty name.
     */
    override fun toString(): String =
        "{" +
            "\"id\":\"${id.orEmpty()}\"" +
            ",\"name\":\"${name.orEmpty()}\"" +
            "}"

    override fun describeContents() = 0

    /**
     * A null string comes back from the Parcel as null; id is written before name to match the
     * constructor's read order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(id)
        writeString(name)
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LuvStarGroupModel> = object: Parcelable.Creator<LuvStarGroupModel> {
            override fun createFromParcel(source: Parcel): LuvStarGroupModel = LuvStarGroupModel(source)
            override fun newArray(size: Int): Array<LuvStarGroupModel?> = arrayOfNulls(size)
        }
    }
}
