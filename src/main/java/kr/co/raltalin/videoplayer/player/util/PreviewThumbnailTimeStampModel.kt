/*
 * Describes one "timestamps" entry: start and end times in milliseconds, an optional formatted
 * text and the xywh integer list.
 */
package kr.co.raltalin.videoplayer.player.util

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Missing times read as 0 and a missing formattedTime or xywh stays null; null fields are left out
 * when written.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class PreviewThumbnailTimeStampModel(
    @JsonProperty("startTimeMs")
    var startTimeMs: Long = 0,
    @JsonProperty("endTimeMs")
    var endTimeMs: Long = 0,
    @JsonProperty("formattedTime")
    var formattedTime: String? = null,
    @JsonProperty("xywh")
    var xywh: ArrayList<Int>? = null
)
