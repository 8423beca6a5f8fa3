/*
 * Wraps a top-level curation response as a type string plus a list of CurationContentListV3Content
 * entries, with the same Jackson rules: unknown keys are ignored and nulls are omitted.
 */
package kr.co.raltalin.videoplayer.main.curationcontentlistv3

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CurationContentListV3Item(
    @JsonProperty("contents")
    val contents: List<CurationContentListV3Content>? = null,
    @JsonProperty("type")
    val type: String? = null
)
