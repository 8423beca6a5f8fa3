/*
 * Holds one VOD media entry that Jackson maps from JSON. Unknown keys are ignored, and null or
 * empty fields are left out when it is written back. The entry can travel between Android
 * components as a Parcelable. writeToParcel writes the eleven fields in declaration order, and the
 * Parcel constructor reads them back in that same order. CREATOR is the hook Android uses to
 * rebuild instances from a Parcel.
 */
package kr.co.raltalin.videoplayer.network.datatype

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 *  모든 VOD 모델
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AllVodMediaModel(
    /**
     * 이미지 목록
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("image")
    var image: AllVodImageListModel? = null,

    /**
     * rank
     */
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("rank")
    var rank: Int = -1,

    /**
     * progressRate
     */
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("progressRate")
    var progressRate: Int = -1,

    /**
     * id
     */
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("id")
    var id: String? = "",

    /**
     * 프로그램 id
     */
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("pgm_id")
    var pgm_id: String? = "",

    /**
     * 프로그램명
     */
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("pgm_nm")
    var pgm_nm: String? = "",

    /**
     * 에피소드
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("episode")
    var episode: AllVodEpisodeModel? = null,

    /**
     * 상세
     */
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("detail")
    var detail: String? = "",

    /**
     * 제목
     */
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("title")
    var title: String? = "",

    /**
     * 미디어 id
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("mda_id")
    var mda_id: AllVodMediaIdListModel? = null,

    /**
     * Badge
     */
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("badge")
    var badge: AllVodBadgeModel? = null

) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. If a field is added or
     * moved, both methods must change together, or later values land in the wrong fields.
     */
    constructor(`in`: Parcel) : this(
        `in`.readParcelable(AllVodImageListModel::class.java.classLoader),
        `in`.readInt(),
        `in`.readInt(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readParcelable(AllVodEpisodeModel::class.java.classLoader),
        `in`.readString(),
        `in`.readString(),
        `in`.readParcelable(AllVodMediaIdListModel::class.java.classLoader),
        `in`.readParcelable(AllVodBadgeModel::class.java.classLoader)) {
    }

    /**
     * Builds a quoted key/value string by concatenation. A null nested model prints as an empty
     * string, while a null String field prints as the text null.
     */
    override fun toString(): String {
        return "{"+"\"image\":\"" + (image?.toString() ?: "") + "\""+"\"rank\":\"" + rank +",\"progressRate\":\"" + progressRate +",\"id\":\"" + id +
                ",\"pgm_id\":\"" + pgm_id+",\"pgm_nm\":\"" + pgm_nm+",\"episode\":\"" + (episode?.toString() ?: "") + "\""+"\"detail\":\"" + detail +
                ",\"title\":\"" + title+",\"mda_id\":\"" + (mda_id?.toString() ?: "") + "\""+"\"badge\":\"" + (badge ?: "") + "\""+"}"
    }


    /**
     * Returns 0 because no field carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nested models are always written with flags 0, whatever flags was passed in. A null nested
     * model is written as a null marker, which readParcelable turns back into null.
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

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AllVodMediaModel> = object : Parcelable.Creator<AllVodMediaModel> {

            override fun createFromParcel(`in`: Parcel): AllVodMediaModel {
                return AllVodMediaModel(`in`)
            }

            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<AllVodMediaModel?> {
                return arrayOfNulls(size)
            }

        }

    }
}
