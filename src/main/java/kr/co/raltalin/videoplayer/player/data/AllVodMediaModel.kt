/*
 * Holds one media entry that Jackson reads from JSON and that is passed between Android components
 * as a Parcel. Jackson sets the mutable properties by their JSON names and skips unknown keys.
 * Keys missing from the input keep their defaults, such as -1 for rank and progressRate. The
 * Parcel constructor and writeToParcel are a pair: they must handle all eleven fields in the same
 * order and with the same types. CREATOR exposes that constructor to the framework, and equality,
 * hashing and the string form all cover the same eleven fields.
 */
package kr.co.raltalin.videoplayer.player.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra keys in the input are ignored rather than failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AllVodMediaModel(
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @JsonProperty("image")
        var image: AllVodImageListModel? = null,
        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JsonProperty("rank")
        var rank: Int = -1,
        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JsonProperty("progressRate")
        var progressRate: Int = -1,
        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JsonProperty("id")
        var id: String? = "",
        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JsonProperty("pgm_id")
        var pgm_id: String? = "",
        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JsonProperty("pgm_nm")
        var pgm_nm: String? = "",
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @JsonProperty("episode")
        var episode: AllVodEpisodeModel? = null,
        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JsonProperty("detail")
        var detail: String? = "",
        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JsonProperty("title")
        var title: String? = "",
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @JsonProperty("mda_id")
        var mda_id: AllVodMediaIdListModel? = null,
        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JsonProperty("badge")
        var badge: AllVodBadgeModel? = null,
        ) : Parcelable {
    /**
     * Rebuilds an instance from a Parcel written by writeToParcel, and each read must line up with
     * its matching write. For example, the two readInt calls yield rank then progressRate, so
     * swapping either side would silently swap the values. Each nested model is read with its own
     * class's loader and comes back null if null was written.
     */
    constructor(source: Parcel) : this(
            source.readParcelable(AllVodImageListModel::class.java.classLoader),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readParcelable(AllVodEpisodeModel::class.java.classLoader),
            source.readString(),
            source.readString(),
            source.readParcelable(AllVodMediaIdListModel::class.java.classLoader),
            source.readParcelable(AllVodBadgeModel::class.java.classLoader)
    )

    /**
     * Checks the same fields that hashCode combines, so equal instances also hash equally. Nested
     * models are compared with their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllVodMediaModel) return false
        if (image != other.image) return false
        if (rank != other.rank) return false
        if (progressRate != other.progressRate) return false
        if (id != other.id) return false
        if (pgm_id != other.pgm_id) return false
        if (pgm_nm != other.pgm_nm) return false
        if (episode != other.episode) return false
        if (detail != other.detail) return false
        if (title != other.title) return false
        if (mda_id != other.mda_id) return false
        if (badge != other.badge) return false
        return true
    }

    /**
     * Folds each field's hash in with the multiplier 31, and a null field adds 0 through Kotlin's
     * nullable hashCode. For a default instance, the null image starts the result at 0, and after
     * rank it becomes 31 * 0 + (-1) = -1.
     */
    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + rank.hashCode()
        result = 31 * result + progressRate.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + pgm_id.hashCode()
        result = 31 * result + pgm_nm.hashCode()
        result = 31 * result + episode.hashCode()
        result = 31 * result + detail.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + mda_id.hashCode()
        result = 31 * result + badge.hashCode()
        return result
    }

    /**
     * Builds a JSON-like text holding every field. Null nested models become an empty string,
     * while null string fields are appended by StringBuilder as the text null.
     */
    override fun toString(): String {

        val imgStr = if (image == null) "" else image.toString()
        val rankStr = rank
        val progressRateStr = progressRate
        val idStr = id
        val pgmIdStr = pgm_id
        val pgmNameStr = pgm_nm
        val episodeStr = if (episode == null) "" else episode.toString()
        val detailStr = detail
        val detailTitle = title
        val mediaIdsStr = if (mda_id == null) "" else mda_id.toString()
        // badge stays an object here and is turned into text by append, which calls its toString.
        val badgeStr = if (badge == null) "" else badge
        return StringBuilder().apply {
            append("{\"image\":\"").append(imgStr)
            append("\"\"rank\":\"").append(rankStr)
            append(",\"progressRate\":\"").append(progressRateStr)
            append(",\"id\":\"").append(idStr)
            append(",\"pgm_id\":\"").append(pgmIdStr)
            append(",\"pgm_nm\":\"").append(pgmNameStr)
            append(",\"episode\":\"").append(episodeStr)
            append("\"\"detail\":\"").append(detailStr)
            append(",\"title\":\"").append(detailTitle)
            append(",\"mda_id\":\"").append(mediaIdsStr)
            append("\"\"badge\":\"").append(badgeStr)
            append("\"}")
        }.toString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllVodMediaModel> = object : Parcelable.Creator<AllVodMediaModel> {
            override fun createFromParcel(source: Parcel): AllVodMediaModel {
                return AllVodMediaModel(source)
            }

            override fun newArray(size: Int): Array<AllVodMediaModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero means no special contents, such as file descriptors, are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in exactly the order the Parcel constructor reads them. A null nested model is
     * written as a null marker, which readParcelable returns as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(image, 0)
        dest.writeInt(rank)
        dest.writeInt(progressRate)
        dest.writeString(id)
        dest.writeString(pgm_id)
        dest.writeString(pgm_nm)
        dest.writeParcelable(episode, 0)
        dest.writeString(detail)
        dest.writeString(title)
        dest.writeParcelable(mda_id, 0)
        dest.writeParcelable(badge, 0)
    }
}
