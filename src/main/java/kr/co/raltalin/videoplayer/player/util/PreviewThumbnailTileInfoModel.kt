/*
 * Holds the "sprite" object's frameGapSec, vertical and horizontal values; a missing key leaves
 * 0.0 or 0.
 */
package kr.co.raltalin.videoplayer.player.util

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Because every parameter has a default, Kotlin also gives this class a no-argument constructor.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class PreviewThumbnailTileInfoModel(
    @JsonProperty("frameGapSec")
    var frameGapSec: Double = 0.0,
    @JsonProperty("vertical")
    var vertical: Int = 0,
    @JsonProperty("horizontal")
    var horizontal: Int = 0
)
