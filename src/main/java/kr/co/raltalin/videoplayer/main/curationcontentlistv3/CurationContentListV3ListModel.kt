/*
 * Plain data holder for a curation list response; Jackson reads its optional "items" array,
 * skipping unknown fields and omitting a null list.
 */
package kr.co.raltalin.videoplayer.main.curationcontentlistv3

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CurationContentListV3ListModel(
    @JsonProperty("items") val items: List<CurationContentListV3Item>? = null
)
