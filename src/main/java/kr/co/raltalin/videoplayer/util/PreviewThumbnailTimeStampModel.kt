/*
 * One preview-timestamp entry: a start and end in milliseconds, a display string and an xywh list
 * of integers, read from JSON.
 */
package kr.co.raltalin.videoplayer.util

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * When written back out, a null or empty formattedTime or xywh is left out of the JSON.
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
    var xywh: ArrayList<Int>? = null,
)
