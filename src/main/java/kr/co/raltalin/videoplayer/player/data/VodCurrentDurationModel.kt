/*
 * Carries a media id with a duration and a total duration. VodApiService.postCurrentDuration sends
 * it as the request body, and it can also pass between Android components as a Parcelable. Jackson
 * maps the three constructor parameters by their JSON names and skips unknown properties when
 * reading. The Parcel constructor and writeToParcel must handle mediaid, duration and
 * totalduration in the same order.
 */
package kr.co.raltalin.videoplayer.player.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class VodCurrentDurationModel(
    @param: JsonInclude(value = JsonInclude.Include.NON_EMPTY) @param: JsonProperty("mediaid")
    var mediaid: String?,
    @param: JsonInclude(value = JsonInclude.Include.NON_EMPTY) @param: JsonProperty("duration")
    var duration: Int,
    @param: JsonInclude(value = JsonInclude.Include.NON_EMPTY) @param: JsonProperty("totalduration")
    var totalduration: Int
) : Parcelable{

    constructor(source: Parcel) : this(
        source.readString(),
        source.readInt(),
        source.readInt()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mediaid)
        dest.writeInt(duration)
        dest.writeInt(totalduration)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Builds JSON-like text by hand with both numbers quoted as strings. For example, mediaid abc,
     * duration 30 and totalduration 600 give
     * {"mediaid":"abc","duration":"30","totalduration":"600"}, and a null mediaid appears as
     * "null" in quotes.
     */
    override fun toString(): String {
        return buildString {
            append("{")
            append("\"mediaid\":\"").append(mediaid).append("\",")
            append("\"duration\":\"").append(duration).append("\",")
            append("\"totalduration\":\"").append(totalduration).append("\"")
            append("}")
        }
    }

    companion object {
        /**
         * CREATOR delegates to the Parcel constructor, which reads a string and then two ints.
         */
        @JvmField val CREATOR: Parcelable.Creator<VodCurrentDurationModel> = object : Parcelable.Creator<VodCurrentDurationModel> {
            override fun createFromParcel(source: Parcel): VodCurrentDurationModel {
                return VodCurrentDurationModel(source)
            }

            override fun newArray(size: Int): Array<VodCurrentDurationModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
