/*
 * Holds one live or scheduled program entry decoded from JSON by Jackson, and lets it pass between
 * Android components as a Parcelable. Jackson fills the primary constructor by the JsonProperty
 * names. The Parcel constructor and writeToParcel move the same 24 fields in one fixed order, and
 * toString renders them as JSON-like text. The nested thumbs value uses its own Parcelable and
 * toString implementations.
 */
package kr.co.raltalin.videoplayer.main.programrelatedlist

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys in the incoming JSON are skipped instead of failing the read. Every field is
 * nullable, so a missing key leaves null, and NON_NULL on each field omits null values when the
 * object is written back to JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProgramLiveScheduledModel(
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("channelname")
    var channelname:String?,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("channelid")
    var channelid:String?,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("programid")
    var programid:String?,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("smr_programid")
    var smr_programid: String?,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("section")
    var section: String?,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("target_age")
    var target_age: String?,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("homeurl")
    var homeurl: String?,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("type")
    var type: String?,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("onair_yn")
    var onair_yn: String?,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("onair_text")
    var onair_text: String?,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("overseas_yn")
    var overseas_yn: String?,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("overseas_text")
    var overseas_text: String?,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("title")
    var title: String?,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("subtitle")
    var subtitle: String?,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("starttime")
    var starttime: String?,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("endtime")
    var endtime: String?,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("channel_payment")
    var channel_payment: String?,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("mobile_free_channel")
    var mobile_free_channel: String?,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("pc_free_channel")
    var pc_free_channel: String?,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("guest_name")
    var guest_name: String?,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("thumbs")
    var thumbs: ProgramLiveScheduledThumbnailModel?,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("thumbimg")
    var thumbimg: String?,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("background")
    var background: String?,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("program_image")
    var program_image: String?

) : Parcelable {
    // Rebuilds an instance from a Parcel by passing the read values positionally into the primary
    // constructor. The read order must match both the parameter order above and the write order in
    // writeToParcel; a field inserted in only one place shifts every later value into the wrong
    // property. A null written by writeString reads back as null.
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
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(ProgramLiveScheduledThumbnailModel::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    // Returns 0 because no field holds a file descriptor, the only content flag this method
    // reports.
    override fun describeContents(): Int {
        return 0
    }

    // Writes the fields in exactly the order the Parcel constructor reads them. The flags are
    // passed on only to the nested thumbs write.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channelname)
        parcel.writeString(channelid)
        parcel.writeString(programid)
        parcel.writeString(smr_programid)
        parcel.writeString(section)
        parcel.writeString(target_age)
        parcel.writeString(homeurl)
        parcel.writeString(type)
        parcel.writeString(onair_yn)
        parcel.writeString(onair_text)
        parcel.writeString(overseas_yn)
        parcel.writeString(overseas_text)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(starttime)
        parcel.writeString(endtime)
        parcel.writeString(channel_payment)
        parcel.writeString(mobile_free_channel)
        parcel.writeString(pc_free_channel)
        parcel.writeString(guest_name)
        // thumbs is 21st, between guest_name and thumbimg, matching the readParcelable call in the
        // Parcel constructor. writeParcelable records the class name so that call can recreate the
        // object with the nested class's loader, and a null thumbs is written and read back as
        // null.
        parcel.writeParcelable(thumbs, flags)
        parcel.writeString(thumbimg)
        parcel.writeString(background)
        parcel.writeString(program_image)
    }

    // Replaces the data class's generated toString with hand-built JSON-like text. Each null
    // String field prints as an empty quoted value; for example, a null title gives "title":"".
    // thumbs is inserted unquoted through its own toString, so a null thumbs prints as the bare
    // word null.
    override fun toString(): String {
        return "{" +
                "\"channelname\":\"" + (channelname ?: "") +
                "\", \"channelid\":\"" + (channelid ?: "") +
                "\", \"programid\":\"" + (programid ?: "") +
                "\", \"smr_programid\":\"" + (smr_programid ?: "") +
                "\", \"section\":\"" + (section ?: "") +
                "\", \"target_age\":\"" + (target_age ?: "") +
                "\", \"homeurl\":\"" + (homeurl ?: "") +
                "\", \"type\":\"" + (type ?: "") +
                "\", \"onair_yn\":\"" + (onair_yn ?: "") +
                "\", \"onair_text\":\"" + (onair_text ?: "") +
                "\", \"overseas_yn\":\"" + (overseas_yn ?: "") +
                "\", \"overseas_text\":\"" + (overseas_text ?: "") +
                "\", \"title\":\"" + (title ?: "") +
                "\", \"subtitle\":\"" + (subtitle ?: "") +
                "\", \"starttime\":\"" + (starttime ?: "") +
                "\", \"endtime\":\"" + (endtime ?: "") +
                "\", \"channel_payment\":\"" + (channel_payment ?: "") +
                "\", \"mobile_free_channel\":\"" + (mobile_free_channel ?: "") +
                "\", \"pc_free_channel\":\"" + (pc_free_channel ?: "") +
                "\", \"guest_name\":\"" + (guest_name ?: "") +
                "\", \"thumbs\":" + thumbs +
                ", \"thumbimg\":\"" + (thumbimg ?: "") +
                "\", \"background\":\"" + (background ?: "") +
                "\", \"program_image\":\"" + (program_image ?: "") +
                "\"}"
    }

    // The companion is named CREATOR because the Android Parcelable framework looks up a static
    // field of that name to rebuild instances. Kotlin exposes a named companion object as that
    // static field.
    companion object CREATOR : Parcelable.Creator<ProgramLiveScheduledModel> {
        override fun createFromParcel(parcel: Parcel): ProgramLiveScheduledModel {
            // Delegates to the Parcel constructor so the read order is kept in one place.
            return ProgramLiveScheduledModel(parcel)
        }

        override fun newArray(size: Int): Array<ProgramLiveScheduledModel?> {
            // The framework asks for an array of the given size and fills it afterwards, so the
            // elements start as null and the element type is nullable.
            return arrayOfNulls(size)
        }
    }
}
