/*
 * Groups preview-thumbnail metadata read from JSON by Jackson: nested video, sprite and thumbnail
 * objects, two URL strings and a list of timestamp entries.
 */
package kr.co.raltalin.videoplayer.util

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field defaults to null, so any key missing from the JSON stays null and callers must check
 * it before use.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class PreviewThumbnailInfoModel(
    @JsonProperty("video")
    var video: PreviewThumbnailVideoInfoModel? = null,

    @JsonProperty("sprite")
    var sprite: PreviewThumbnailTileInfoModel? = null,

    @JsonProperty("thumbnail")
    var thumbnail: PreviewThumbnailThumbInfoModel? = null,

    @JsonProperty("spriteUrl")
    var spriteUrl: String? = null,

    @JsonProperty("spriteVTTUrl")
    var spriteVTTUrl: String? = null,

    @JsonProperty("timestamps")
    var timestamps: ArrayList<PreviewThumbnailTimeStampModel>? = null,
)
