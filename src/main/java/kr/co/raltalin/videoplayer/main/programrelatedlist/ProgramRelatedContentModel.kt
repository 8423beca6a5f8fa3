/*
 * Describes one related-content entry for a program, bound from JSON by the keys in each
 * @JsonProperty, with unknown keys ignored. The Int fields default to -1 and isfree defaults to
 * false, so -1 marks a missing number. The Parcel constructor and writeToParcel must list all
 * seventeen fields in the same order with matching read and write types, because a Parcel stores
 * values by position only. Two derived flags read the raw fields: linkNewYn is true only when
 * link_new_yn equals exactly "Y", and isAdult is true when target_age is 19 or more, so the -1
 * default counts as not adult.
 */
package kr.co.raltalin.videoplayer.main.programrelatedlist

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 프로그램 관련 콘텐츠 모델.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProgramRelatedContentModel(
	@JsonInclude(JsonInclude.Include.NON_NULL)
	@JsonProperty("pgm_nm") var pgm_nm: String?,                            // 프로그램 명

	@JsonInclude(JsonInclude.Include.NON_NULL)
	@JsonProperty("title") var title: String?,                              // 제목

	@JsonInclude(JsonInclude.Include.NON_NULL)
	@JsonProperty("link_url") var link_url: String?,                        // 링크주소

	@JsonInclude(JsonInclude.Include.NON_NULL)
	@JsonProperty("pgm_img_url") var pgm_img_url:String?,                   // 프로그램 이미지 주소

	@JsonInclude(JsonInclude.Include.NON_NULL)
	@JsonProperty("m_img_url") var m_img_url: String?,                      // 썸네일

	@JsonInclude(JsonInclude.Include.NON_NULL)
	@JsonProperty("playtime") var playtime: Int = -1,                       // 재생시간

	@JsonInclude(JsonInclude.Include.NON_NULL)
	@JsonProperty("target_age") var target_age: Int = -1,                   // 시청연령등급

	@JsonInclude(JsonInclude.Include.NON_NULL)
	@JsonProperty("isfree") var isfree: Boolean = false,                    // 무료 여부

	@JsonInclude(JsonInclude.Include.NON_NULL)
	@JsonProperty("content_date") var content_date: String?,                // 편성일자

	@JsonInclude(JsonInclude.Include.NON_NULL)
	@JsonProperty("content_num") var content_num: Int = -1,                 // 회차

	@JsonInclude(JsonInclude.Include.NON_NULL)
	@JsonProperty("content") var content: String?,                          // 회차 설명

	@JsonInclude(JsonInclude.Include.NON_NULL)
	@JsonProperty("srs_div") var srs_div: String?,                          // 시리즈 구분

	@JsonInclude(JsonInclude.Include.NON_NULL)
	@JsonProperty("link_new_yn") var link_new_yn: String?,                  // 새창 오픈 여부

	@JsonInclude(JsonInclude.Include.NON_NULL)
	@JsonProperty("media_id") var media_id: String?,                        // media_id

	@JsonInclude(JsonInclude.Include.NON_NULL)
	@JsonProperty("srs_no") var srs_no: Int = -1,                           // 시리즈번호

	@JsonInclude(JsonInclude.Include.NON_NULL)
	@JsonProperty("srs_dtl_no") var srs_dtl_no: Int = -1,                   // 시리즈 상세 번호

	@JsonInclude(JsonInclude.Include.NON_NULL)
	@JsonProperty("type") var type: String?                                 // 구분

) : Parcelable {

	// Reads the values back in the exact order writeToParcel wrote them. Adding or moving one read
	// without the matching write shifts every later value, so a string could be read where an int
	// was written. isfree is rebuilt from a byte and is true for any nonzero value.
	constructor(parcel: Parcel)
	:this(
		parcel.readString(),                                                // pgm_nm
		parcel.readString(),                                                // title
		parcel.readString(),                                                // link_url
		parcel.readString(),                                                // pgm_img_url
		parcel.readString(),                                                // m_img_url
		parcel.readInt(),                                                   // playtime
		parcel.readInt(),                                                   // target_age
		parcel.readByte() != 0.toByte(),                             // isfree
		parcel.readString(),                                                // content_date
		parcel.readInt(),                                                   // content_num
		parcel.readString(),                                                // content
		parcel.readString(),                                                // srs_div
		parcel.readString(),                                                // link_new_yn
		parcel.readString(),                                                // media_id
		parcel.readInt(),                                                   // srs_no
		parcel.readInt(),                                                   // srs_dtl_no
		parcel.readString()                                                 // type
	)

	// Builds a JSON-like string by hand, with the fields in declaration order. Every value is
	// wrapped in quotes, including the numbers and the boolean, and null strings print as empty.
	// For example, pgm_nm = null with playtime = -1 gives "pgm_nm":"" and "playtime":"-1".
	override fun toString() : String{
		return StringBuilder().apply{
			append("{")
			append("\"pgm_nm\":\"")
			append(pgm_nm ?: "")
			append("\", \"title\":\"")
			append(title ?: "")
			append("\", \"link_url\":\"")
			append(link_url ?: "")
			append("\", \"pgm_img_url\":\"")
			append(pgm_img_url ?: "")
			append("\", \"m_img_url\":\"")
			append(m_img_url ?: "")
			append("\", \"playtime\":\"")
			// Unset ints print as their -1 default rather than as empty, unlike null strings.
			append(playtime)
			append("\", \"target_age\":\"")
			append(target_age)
			append("\", \"isfree\":\"")
			// Appends true or false, quoted like the other values.
			append(isfree)
			append("\", \"content_date\":\"")
			append(content_date ?: "")
			append("\", \"content_num\":\"")
			append(content_num)
			append("\", \"content\":\"")
			append(content ?: "")
			append("\", \"srs_div\":\"")
			append(srs_div ?: "")
			append("\", \"link_new_yn\":\"")
			append(link_new_yn ?: "")
			append("\", \"media_id\":\"")
			append(media_id ?: "")
			append("\", \"srs_no\":\"")
			append(srs_no)
			append("\", \"srs_dtl_no\":\"")
			append(srs_dtl_no)
			append("\", \"type\":\"")
			append(type ?: "")
			append("\"")
			append("}")
		}.toString()
	}

	/**
	 * 새창 열기.
	 */
	val linkNewYn : Boolean
		get() = link_new_yn != null && link_new_yn!! == "Y"

	/**
	 * 19세가.
	 */
	val isAdult: Boolean
		get() = target_age >= 19

	// No file descriptors are written, so the content flags are 0.
	override fun describeContents() = 0

	// Writes the fields in the same fixed order that the Parcel constructor reads them. Null
	// strings go straight to writeString and come back through readString, so the nullable String
	// fields keep null.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(pgm_nm)                              // pgm_nm
		parcel.writeString(title)                               // title
		parcel.writeString(link_url)                            // link_url
		parcel.writeString(pgm_img_url)                         // pgm_img_url
		parcel.writeString(m_img_url)                           // m_img_url
		// Ints are written as they are, so the -1 defaults survive the round trip unchanged.
		parcel.writeInt(playtime)                               // playtime
		parcel.writeInt(target_age)                             // target_age
		// Stores the boolean as a byte, 1 for true and 0 for false, to match the nonzero test in
		// the Parcel constructor.
		parcel.writeByte(if (isfree) 1 else 0)           // isfree
		parcel.writeString(content_date)                        // content_date
		parcel.writeInt(content_num)                            // content_num
		parcel.writeString(content)                             // content
		parcel.writeString(srs_div)                             // srs_div
		parcel.writeString(link_new_yn)                         // link_new_yn
		parcel.writeString(media_id)                            // media_id
		parcel.writeInt(srs_no)                                 // srs_no
		parcel.writeInt(srs_dtl_no)                             // srs_dtl_no
		parcel.writeString(type)                                // type
	}

	// Named CREATOR so that Android's Parcelable machinery finds it as the class's static CREATOR
	// field. createFromParcel delegates to the Parcel constructor, and newArray returns an array
	// of nulls of the requested size.
	companion object CREATOR : Parcelable.Creator<ProgramRelatedContentModel> {
		override fun createFromParcel(parcel: Parcel): ProgramRelatedContentModel {
			return ProgramRelatedContentModel(parcel)
		}

		override fun newArray(size: Int): Array<ProgramRelatedContentModel?> {
			return arrayOfNulls(size)
		}
	}
}
