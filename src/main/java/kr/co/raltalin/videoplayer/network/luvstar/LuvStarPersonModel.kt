/*
 * Describes a person or group record that Jackson maps from JSON and that Android can pass between
 * components as a Parcelable. The Parcel constructor and writeToParcel must handle the fields in
 * the same order, so a change to one needs the same change in the other. The nested group and
 * channel records travel inside the same Parcel through their own Parcelable code. equals and
 * hashCode compare the same ten fields, so equal objects always hash alike.
 */
package kr.co.raltalin.videoplayer.network.luvstar

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonInclude.Include
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * When reading JSON, keys with no matching property are skipped. When writing JSON, NON_EMPTY
 * leaves out null and empty values. is_group is a non-null Boolean, so a missing key leaves it
 * false unless Jackson is set to reject missing primitives.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LuvStarPersonModel(
    @JsonInclude(Include.NON_EMPTY) @JsonProperty("id") var id: String?,
    @JsonInclude(Include.NON_EMPTY) @JsonProperty("is_group") var is_group: Boolean,
    @JsonInclude(Include.NON_EMPTY) @JsonProperty("name") var name: String?,
    @JsonInclude(Include.NON_EMPTY) @JsonProperty("job") var job: String?,
    @JsonInclude(Include.NON_EMPTY) @JsonProperty("image") var image: String?,
    @JsonInclude(Include.NON_EMPTY) @JsonProperty("image_666") var image_666: String?,
    @JsonInclude(Include.NON_EMPTY) @JsonProperty("home_url") var home_url: String?,
    @JsonInclude(Include.NON_EMPTY) @JsonProperty("comments_url") var comments_url: String?,
    @JsonInclude(Include.NON_EMPTY) @JsonProperty("group") var group: LuvStarGroupModel?,
    @JsonInclude(Include.NON_EMPTY) @JsonProperty("channel") var channel: LuvStarChannelModel?
) : Parcelable {
    /**
     * Builds a JSON-like string by hand and puts every value in quotes, including the boolean and
     * the nested objects' own toString output. Null becomes an empty string, so id=null with
     * is_group=true starts as {"id":"","is_group":"true",...}.
     */
    override fun toString(): String {
        return "{\"id\":\"" + (id ?: "") +
                "\",\"is_group\":\"" + (is_group ) +
                "\",\"name\":\"" + (name ?: "") +
                "\",\"job\":\"" + (job ?: "") +
                "\",\"image\":\"" + (image ?: "") +
                "\",\"image_666\":\"" + (image_666 ?: "") +
                "\",\"home_url\":\"" + (home_url ?: "")+
                "\",\"comments_url\":\"" + (comments_url ?: "")+
                "\",\"group\":\"" + (group ?: "")+
                "\",\"channel\":\"" + (channel ?: "")+ "\"}"
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, the is_group int, six strings, then
     * group and channel. Any other int than 1 reads back as false. A null nested object written by
     * writeParcelable comes back as null.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        1 == source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readParcelable(LuvStarGroupModel::class.java.classLoader),
        source.readParcelable(LuvStarChannelModel::class.java.classLoader)
    )

    override fun describeContents() = 0

    /**
     * The boolean is stored as the int 1 or 0 because this code writes it with writeInt. The
     * nested models are written last, each with flags 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeInt((if (is_group) 1 else 0))
        writeString(name)
        writeString(job)
        writeString(image)
        writeString(image_666)
        writeString(home_url)
        writeString(comments_url)
        writeParcelable(group, 0)
        writeParcelable(channel, 0)
    }

    /**
     * Compares every field, including the nested group and channel, so two copies from one Parcel
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LuvStarPersonModel) return false

        if (id != other.id) return false
        if (is_group != other.is_group) return false
        if (name != other.name) return false
        if (job != other.job) return false
        if (image != other.image) return false
        if (image_666 != other.image_666) return false
        if (home_url != other.home_url) return false
        if (comments_url != other.comments_url) return false
        if (group != other.group) return false
        if (channel != other.channel) return false

        return true
    }

    /**
     * Folds the fields in with the usual multiply-by-31 step, counting null as 0 and is_group as 1
     * or 0, which keeps it in line with equals.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (if (is_group) 1 else 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (job?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (image_666?.hashCode() ?: 0)
        result = 31 * result + (home_url?.hashCode() ?: 0)
        result = 31 * result + (comments_url?.hashCode() ?: 0)
        result = 31 * result + (group?.hashCode() ?: 0)
        result = 31 * result + (channel?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LuvStarPersonModel> = object : Parcelable.Creator<LuvStarPersonModel> {
            override fun createFromParcel(source: Parcel): LuvStarPersonModel =
                LuvStarPersonModel(source)

            override fun newArray(size: Int): Array<LuvStarPersonModel?> = arrayOfNulls(size)
        }
    }
}
