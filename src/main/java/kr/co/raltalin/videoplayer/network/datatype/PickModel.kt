/*
 * Holds one PICKD entry that Jackson reads from JSON by snake_case keys, ignoring unknown keys. It
 * travels between Android components as a Parcelable, with the Parcel constructor and
 * writeToParcel sharing one field order. toMainItemInfo copies it into new MainItemInfo,
 * MediaProgramInfo, MediaThumbInfo and MediaContentInfo objects.
 */
package kr.co.raltalin.videoplayer.network.datatype

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired
import kr.co.raltalin.videoplayer.network.datatype.main.MainItemInfo
import kr.co.raltalin.videoplayer.network.datatype.main.MediaContentInfo
import kr.co.raltalin.videoplayer.network.datatype.main.MediaProgramInfo
import kr.co.raltalin.videoplayer.network.datatype.main.MediaThumbInfo

/**
 * PICKD 정보
 * @param title 컨텐츠 제목
 * @param mda_id 미디어 아이디
 * @param free_yn 무료 여부
 * @param img_url 썸네일 이미지 URL
 * @param link_url PICKD 링크 URL
 * @param srs_no 관리 번호 (시리즈 코드)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PickModel(
        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JsonProperty("title")
        @JsonRequired
        var title: String? = "",

        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JsonProperty("mda_id")
        @JsonRequired
        var mda_id: String? = "",

        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JsonProperty("free_yn")
        @JsonRequired
        var free_yn: String? = "n",

        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JsonProperty("img_url")
        @JsonRequired
        var img_url: String? = "",

        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JsonProperty("link_url")
        @JsonRequired
        var link_url: String? = "",

        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JsonProperty("srs_no")
        @JsonRequired
        var srs_no: String? = ""

) : Parcelable {
    /**
     * Reads the six strings in the exact order writeToParcel writes them, so changing either side
     * alone shifts every field. A null written for a field reads back as null, because the default
     * values apply only when an argument is omitted.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    /**
     * Builds JSON-like text by hand and shows each null field as an empty string.
     */
    override fun toString(): String {
        return "{" +
                "\"title\":\"${title ?: ""}\", " +
                "\"mda_id\":\"${mda_id ?: ""}\", " +
                "\"free_yn\":\"${free_yn ?: ""}\", " +
                "\"img_url\":\"${img_url ?: ""}\", " +
                "\"link_url\":\"${link_url ?: ""}\", " +
                "\"srs_no\":\"${srs_no ?: ""}\", " +
                "}"
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(mda_id)
        writeString(free_yn)
        writeString(img_url)
        writeString(link_url)
        writeString(srs_no)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickModel> = object : Parcelable.Creator<PickModel> {
            override fun createFromParcel(source: Parcel): PickModel = PickModel(source)
            override fun newArray(size: Int): Array<PickModel?> = arrayOfNulls(size)
        }

        /**
         * PICKD 정보를 MainItemInfo 로 변환
         * @param dataInfo 변환할 PICKD 정보
         * @param type 컨텐츠 타입
         * @return 변환된 MainItemInfo, dataInfo 나 type 이 null 이면 null
         */
        @JvmStatic
        fun toMainItemInfo(dataInfo: PickModel?, type: String?): MainItemInfo? {
            // Both inputs must be present, so a null for either one returns null instead of a
            // partial item.
            if (dataInfo == null) {
                return null
            }

            if (type == null) {
                return null
            }

            val info = MainItemInfo()

            // The type decides where the title goes. For "sbs-vod" it goes to program.programtitle
            // and info.title is not set here. For any other type, such as "movie", it goes to
            // info.title and no program object is attached.
            if (type == "sbs-vod") {
                val program = MediaProgramInfo()
                info.program = program
                program.programtitle = dataInfo.title
            }
            else {
                info.title = dataInfo.title
            }
            info.mediaid = dataInfo.mda_id
            // The check ignores case, so "Y" or "y" gives true. "n", any other text or null gives
            // false, because null?.lowercase() is null.
            info.free = (dataInfo.free_yn?.lowercase() == "y")

            // One image URL fills both small and origin. origin is set through info.thumb, which
            // by then holds the same thumb object.
            val thumb = MediaThumbInfo()
            info.thumb = thumb
            thumb.small = dataInfo.img_url
            info.thumb.origin = dataInfo.img_url
            info.endurl = dataInfo.link_url

            // The series number srs_no is stored in content.contenttitle.
            val content = MediaContentInfo()
            info.content = content
            content.contenttitle = dataInfo.srs_no

            return info
        }
    }
}
