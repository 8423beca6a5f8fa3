/*
 * Carries a video duration in seconds as a Double, bound from the JSON key durationSec.
 */
package kr.co.raltalin.videoplayer.util

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are ignored, and a missing duration reads as 0.0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class PreviewThumbnailVideoInfoModel(
    @JsonProperty("durationSec")
    var durationSec: Double = 0.0
)
