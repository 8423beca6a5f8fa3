/*
 * Holds one curation entry that Jackson parses from snake_case JSON keys into nullable Kotlin
 * properties, and each property defaults to null when its key is absent. The contents list holds
 * more entries of this same type, so a parsed response can form a tree of any depth. The type,
 * itemType, itemViewType and contents properties are var, so code holding an instance can reassign
 * them after parsing.
 */
package kr.co.raltalin.videoplayer.main.curationcontentlistv3

import bg.SrsNo
import bg.SrsNoDeserializer
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

/**
 * Unknown JSON keys are skipped instead of failing the parse. On serialization, null properties
 * are left out, but itemViewType is a non-null Int, so it is always written. itemViewType stays at
 * -1 when the input has no item_view_type key. The srs_no value is read through SrsNoDeserializer
 * instead of the default binding.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CurationContentListV3Content(
    @JsonProperty("pgm_time")
    val pgmTime: String? = null,
    @JsonProperty("sub_title")
    val subTitle: String? = null,
    @JsonProperty("talk_view_yn")
    val talkViewYn: String? = null,
    @JsonProperty("m_img_attr")
    val mImgAttr: String? = null,
    @JsonProperty("pc_img_url")
    val pcImgUrl: String? = null,
    @JsonProperty("button_view_yn")
    val buttonViewYn: String? = null,
    @JsonProperty("type")
    var type: String? = null,
    @JsonProperty("title")
    val title: String? = null,
    @JsonProperty("pc_img_attr")
    val pcImgAttr: String? = null,
    @JsonProperty("bg_color")
    val bgColor: String? = null,
    @JsonProperty("talk_idz")
    val talkId: String? = null,
    @JsonProperty("ch_id")
    val chId: String? = null,
    @JsonProperty("talk_link")
    val talkLink: String? = null,
    @JsonProperty("link_new_yn")
    val linkNewYn: String? = null,
    @JsonProperty("bg_color_view_yn")
    val bgColorViewYn: String? = null,
    @JsonProperty("m_img_url")
    val mImgUrl: String? = null,
    @JsonProperty("pgm_id")
    val pgmId: String? = null,
    @JsonProperty("link_url")
    val linkUrl: String? = null,
    @JsonProperty("button_link")
    val buttonLink: String? = null,
    @JsonProperty("text_color")
    val textColor: String? = null,
    @JsonProperty("button_nm")
    val buttonNm: String? = null,
    @JsonProperty("pgm_nm")
    val pgmNm: String? = null,
    @JsonProperty("srs_no")
    @JsonDeserialize(using = SrsNoDeserializer::class)
    val srsNo: SrsNo? = null,
    @JsonProperty("mda_id")
    val mdaId: String? = null,
    @JsonProperty("plytm")
    val plytm: String? = null,
    @JsonProperty("item_type")
    var itemType: String? = null,
    @JsonProperty("item_view_type")
    var itemViewType: Int = -1,
    @JsonProperty("contents")
    var contents: List<CurationContentListV3Content>? = null
)
