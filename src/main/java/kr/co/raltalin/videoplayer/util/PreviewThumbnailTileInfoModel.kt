/*
 * Describes a sprite sheet's frame gap in seconds and its vertical and horizontal counts, bound
 * from JSON by Jackson.
 */
package kr.co.raltalin.videoplayer.util

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Missing keys leave the gap at 0.0 and both counts at 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class PreviewThumbnailTileInfoModel(
    @JsonProperty("frameGapSec")
    var frameGapSec: Double = 0.0,

    @JsonProperty("vertical")
    var vertical: Int = 0,

    @JsonProperty("horizontal")
    var horizontal: Int = 0,
)
