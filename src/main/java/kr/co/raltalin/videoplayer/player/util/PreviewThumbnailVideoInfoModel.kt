/*
 * Holds the "video" object's durationSec, which is 0.0 when the key is missing.
 */
package kr.co.raltalin.videoplayer.player.util

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JSON keys other than durationSec are skipped when reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class PreviewThumbnailVideoInfoModel(
    @JsonProperty("durationSec")
    var durationSec: Double = 0.0,
)
