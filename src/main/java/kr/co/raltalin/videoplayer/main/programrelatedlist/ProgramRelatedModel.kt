/*
 * Holds one program's related-content section as read from JSON by Jackson, and carries it between
 * Android components as a Parcelable. Most fields are nullable strings, and the five "_yn" flags
 * become booleans through the get…Yn helpers. writeToParcel writes every field in declaration
 * order, the Parcel constructor reads them back in that same order, and CREATOR calls that
 * constructor. The hand-written equals and hashCode cover the same 24 fields, so two instances
 * that compare equal always hash alike.
 */
package kr.co.raltalin.videoplayer.main.programrelatedlist

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * ignoreUnknown lets Jackson skip JSON keys that have no matching property instead of failing, and
 * NON_NULL leaves null properties out when an instance is serialized.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProgramRelatedModel(
        @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("title") var title: String?,                                      //프로그램 타이틀명
        @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("pgm_id") var pgm_id: String?,                                    //프로그램 타이틀 아이디
        @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("content") var content: String?,                                  //프로그램 타이틀 설명
        @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("content_date") var content_date: String?,                        //프로그램 타이틀 일자
        @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("content_date_yn") var content_date_yn: String?,                  //프로그램 타이틀 일자 노출 여부
        @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("home_name") var home_name: String?,                              //홈 버튼명
        @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("home_link") var home_link: String?,                              //홈 버튼 링크
        @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("home_view_yn") var home_view_yn: String?,                        //홈 버튼명 노출 여부
        @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("menu_name") var menu_name: String?,                              //메뉴 버튼명
        @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("menu_link") var menu_link: String?,                              //메뉴 버튼 링크
        @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("menu_view_yn") var menu_view_yn: String?,                        //메뉴 버튼 노출 여부
        @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("pgm_img_url") var pgm_img_url: String?,                          //프로그램 이미지
        @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("pgm_img_alt") var pgm_img_alt: String?,                          //프로그램 이미지 ALT
        @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("m_img_url") var m_img_url: String?,                              //모바일 용 프로그램 이미지
        @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("m_img_alt") var m_img_alt: String?,                              //모바일 용 프로그램 이미지 ALT
        @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("img_bg_color_left") var img_bg_color_left: String?,              //이미지 배경 좌측 색상
        @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("img_bg_color_right") var img_bg_color_right: String?,            //이미지 배경 우측 색상
        @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("img_bg_color_view_yn") var img_bg_color_view_yn: String?,        //이미지 배경 색상 노출 여부
        @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("relate_title") var relate_title: String?,                        //연관 섹션명
        @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("relate_title_view_yn") var relate_title_view_yn: String?,        //연관 섹션 노출 여부
        @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("relate_type") var relate_type: String?,                          //연관 유형
        @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("relate_id") var relate_id: String?,                              //연관 아이디
        @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("relate_contents") var relate_contents: ArrayList<ProgramRelatedContentModel>?,    //연관 콘텐츠 목록
        @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("ord_no") var ord_no: Int

): Parcelable {
    // Compares the raw flag with exactly "Y", case-sensitively, so "y", "N", "" and null all give
    // false; content_date_yn = "y" returns false.
    fun getContentDateYn() : Boolean {
        return content_date_yn == "Y"
    }

    // Uses the same strict "Y" test on home_view_yn, so an absent key reads as false.
    fun getHomeViewYn() : Boolean {
        return home_view_yn == "Y"
    }

    // Uses the same strict "Y" test on menu_view_yn.
    fun getMenuViewYn() : Boolean {
        return menu_view_yn == "Y"
    }

    // Uses the same strict "Y" test on img_bg_color_view_yn, which is separate from the two color
    // strings themselves.
    fun getImgBgColorViewYn() : Boolean {
        return img_bg_color_view_yn == "Y"
    }

    // Uses the same strict "Y" test on relate_title_view_yn.
    fun getRelateTitleViewYn() : Boolean {
        return relate_title_view_yn == "Y"
    }


    // The reads must stay in the same order as the writes in writeToParcel: the 22 strings, then
    // the typed list, then the Int. If one side is reordered without the other, values land in the
    // wrong fields. The list is filled into a new ArrayList through
    // ProgramRelatedContentModel.CREATOR, so that class's own parcel format must match what
    // writeTypedList writes.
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
            parcel.readString(),
            parcel.readString(),
            ArrayList<ProgramRelatedContentModel>().apply { parcel.readTypedList(this, ProgramRelatedContentModel.CREATOR) },
            parcel.readInt()
    )

    //Model 데이터 정보 출력
    override fun toString(): String {
        // Every null field prints as an empty quoted string, so null and "" look the same here;
        // title = null gives "title":"". relate_contents is embedded through the list's own
        // toString, and ord_no is quoted as well.
        return "{\"title\":\"${title ?: ""}\", \"pgm_id\":\"${pgm_id ?: ""}\", \"content\":\"${content ?: ""}\", \"content_date\":\"${content_date ?: ""}\", \"content_date_yn\":\"${content_date_yn ?: ""}\", \"home_name\":\"${home_name ?: ""}\", \"home_link\":\"${home_link ?: ""}\", \"home_view_yn\":\"${home_view_yn ?: ""}\", \"menu_name\":\"${menu_name ?: ""}\", \"menu_link\":\"${menu_link ?: ""}\", \"menu_view_yn\":\"${menu_view_yn ?: ""}\", \"pgm_img_url\":\"${pgm_img_url ?: ""}\", \"pgm_img_alt\":\"${pgm_img_alt ?: ""}\", \"m_img_url\":\"${m_img_url ?: ""}\", \"m_img_alt\":\"${m_img_alt ?: ""}\", \"img_bg_color_left\":\"${img_bg_color_left ?: ""}\", \"img_bg_color_right\":\"${img_bg_color_right ?: ""}\", \"img_bg_color_view_yn\":\"${img_bg_color_view_yn ?: ""}\", \"relate_title\":\"${relate_title ?: ""}\", \"relate_title_view_yn\":\"${relate_title_view_yn ?: ""}\", \"relate_type\":\"${relate_type ?: ""}\", \"relate_id\":\"${relate_id ?: ""}\", \"relate_contents\":\"${relate_contents ?: ""}\", \"ord_no\":\"${ord_no}\"}"
    }

    //Model 간의 데이터 비교
    override fun equals(other: Any?): Boolean {
        // Returns at once when both references point to the same instance.
        if (this === other) return true

        // The data class is final, so this check accepts only ProgramRelatedModel instances.
        if (other !is ProgramRelatedModel)
            return false

        // Kotlin's != calls equals and handles null on both sides, so two null fields count as
        // equal and a null field never equals a non-null one.
        if (this.title != other.title)
            return false

        if (this.pgm_id != other.pgm_id)
            return false

        if (this.content != other.content)
            return false

        if(this.content_date != other.content_date)
            return false

        if(this.content_date_yn != other.content_date_yn)
            return false

        if(this.home_name != other.home_name)
            return false

        if(this.home_link != other.home_link)
            return false

        if(this.home_view_yn != other.home_view_yn)
            return false

        if(this.menu_name != other.menu_name)
            return false

        if(this.menu_link != other.menu_link)
            return false

        if(this.menu_view_yn != other.menu_view_yn)
            return false

        if(this.pgm_img_url != other.pgm_img_url)
            return false

        if(this.pgm_img_alt != other.pgm_img_alt)
            return false

        if(this.m_img_url != other.m_img_url)
            return false

        if(this.m_img_alt != other.m_img_alt)
            return false

        if(this.img_bg_color_left != other.img_bg_color_left)
            return false

        if(this.img_bg_color_right != other.img_bg_color_right)
            return false

        if(this.img_bg_color_view_yn != other.img_bg_color_view_yn)
            return false

        if(this.relate_title != other.relate_title)
            return false

        if(this.relate_title_view_yn != other.relate_title_view_yn)
            return false

        if(this.relate_type != other.relate_type)
            return false

        if(this.relate_id != other.relate_id)
            return false

        // Compares the lists element by element in order through
        // ProgramRelatedContentModel.equals, so the same items in a different order are not equal.
        if(this.relate_contents != other.relate_contents)
            return false

        // ord_no is compared as a plain Int.
        if(this.ord_no != other.ord_no)
            return false

        return true
    }

    //현재 데이터의 hashCode 값 반환
    override fun hashCode(): Int {
        // Builds a 31-multiplier polynomial over the same fields, in the same order as equals,
        // with 0 for each null. If title is null and pgm_id is "A", result is 0 and then 31*0+65 =
        // 65. The Int arithmetic wraps silently on overflow.
        var result = this.title?.hashCode() ?: 0
        result = 31 * result + (this.pgm_id?.hashCode() ?: 0)
        result = 31 * result + (this.content?.hashCode() ?: 0)
        result = 31 * result + (this.content_date?.hashCode() ?: 0)
        result = 31 * result + (this.content_date_yn?.hashCode() ?: 0)
        result = 31 * result + (this.home_name?.hashCode() ?: 0)
        result = 31 * result + (this.home_link?.hashCode() ?: 0)
        result = 31 * result + (this.home_view_yn?.hashCode() ?: 0)
        result = 31 * result + (this.menu_name?.hashCode() ?: 0)
        result = 31 * result + (this.menu_link?.hashCode() ?: 0)
        result = 31 * result + (this.menu_view_yn?.hashCode() ?: 0)
        result = 31 * result + (this.pgm_img_url?.hashCode() ?: 0)
        result = 31 * result + (this.pgm_img_alt?.hashCode() ?: 0)
        result = 31 * result + (this.m_img_url?.hashCode() ?: 0)
        result = 31 * result + (this.m_img_alt?.hashCode() ?: 0)
        result = 31 * result + (this.img_bg_color_left?.hashCode() ?: 0)
        result = 31 * result + (this.img_bg_color_right?.hashCode() ?: 0)
        result = 31 * result + (this.img_bg_color_view_yn?.hashCode() ?: 0)
        result = 31 * result + (this.relate_title?.hashCode() ?: 0)
        result = 31 * result + (this.relate_title_view_yn?.hashCode() ?: 0)
        result = 31 * result + (this.relate_type?.hashCode() ?: 0)
        result = 31 * result + (this.relate_id?.hashCode() ?: 0)
        // The list's hash depends on each element's hashCode and on their order, which matches the
        // ordered comparison in equals.
        result = 31 * result + (this.relate_contents?.hashCode() ?: 0)
        // ord_no is added directly as its own hash contribution.
        result = 31 * result + this.ord_no
        return result
    }

    // Returning 0 declares that no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // flags is neither read nor passed on. Each writeString accepts null, which keeps the nullable
    // fields symmetric with the readString calls in the Parcel constructor.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(pgm_id)
        parcel.writeString(content)
        parcel.writeString(content_date)
        parcel.writeString(content_date_yn)
        parcel.writeString(home_name)
        parcel.writeString(home_link)
        parcel.writeString(home_view_yn)
        parcel.writeString(menu_name)
        parcel.writeString(menu_link)
        parcel.writeString(menu_view_yn)

        parcel.writeString(pgm_img_url)
        parcel.writeString(pgm_img_alt)
        parcel.writeString(m_img_url)
        parcel.writeString(m_img_alt)
        parcel.writeString(img_bg_color_left)
        parcel.writeString(img_bg_color_right)
        parcel.writeString(img_bg_color_view_yn)
        parcel.writeString(relate_title)
        parcel.writeString(relate_title_view_yn)

        parcel.writeString(relate_type)
        parcel.writeString(relate_id)

        // writeTypedList writes the size and then each element through its own writeToParcel,
        // which pairs with readTypedList in the Parcel constructor.
        parcel.writeTypedList(relate_contents)
        parcel.writeInt(ord_no)
    }

    // Naming the companion CREATOR gives the class the static CREATOR field through which Android
    // rebuilds Parcelables from a Parcel.
    companion object CREATOR : Parcelable.Creator<ProgramRelatedModel> {

        override fun createFromParcel(parcel: Parcel): ProgramRelatedModel {
            return ProgramRelatedModel(parcel)
        }

        override fun newArray(size: Int): Array<ProgramRelatedModel?> {
            // Returns an array of the requested size with every slot null, which the framework
            // fills as it reads elements.
            return arrayOfNulls(size)
        }

    }
}
