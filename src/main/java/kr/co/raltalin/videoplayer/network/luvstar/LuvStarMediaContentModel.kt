/*
 * Holds one content id read from JSON and passes it through a Parcel as a single nullable string.
 * Unknown JSON keys are ignored when reading.
 */
package kr.co.raltalin.videoplayer.network.luvstar

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown=true)
data class LuvStarMediaContentModel(
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty(value = "contentid")
    var contentId: String?
) : Parcelable {
    /**
     * The JSON key is "contentid", but this text spells it "contentId", and a null id prints as
     * "".
     */
    override fun toString(): String = "{\"contentId\":\"${contentId.orEmpty()}\"}"

    override fun describeContents() = 0

    /**
     * readString in the constructor reads back this one string, including a null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(contentId)

    constructor(parcel: Parcel) : this(parcel.readString())

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LuvStarMediaContentModel> = object: Parcelable.Creator<LuvStarMediaContentModel> {
            override fun createFromParcel(source: Parcel): LuvStarMediaContentModel = LuvStarMediaContentModel(source)
            override fun newArray(size: Int): Array<LuvStarMediaContentModel?> = arrayOfNulls(size)
        }
    }
}
