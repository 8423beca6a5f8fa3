/*
 * Holds a thumbnail's width and height as integers bound from JSON.
 */
package kr.co.raltalin.videoplayer.util

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped, and a missing width or height reads as 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class PreviewThumbnailThumbInfoModel(
    @JsonProperty("width")
    var width: Int = 0,

    @JsonProperty("height")
    var height: Int = 0
)
