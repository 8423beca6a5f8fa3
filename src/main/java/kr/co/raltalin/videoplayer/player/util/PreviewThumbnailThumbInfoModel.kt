/*
 * Holds the width and height from the "thumbnail" JSON object; each is 0 when its key is absent.
 */
package kr.co.raltalin.videoplayer.player.util

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class PreviewThumbnailThumbInfoModel(
    @JsonProperty("width")
    var width: Int = 0,
    @JsonProperty("height")
    var height: Int = 0
)
