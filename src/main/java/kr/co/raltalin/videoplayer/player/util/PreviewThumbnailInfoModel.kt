/*
 * Groups the nested video, sprite, thumbnail and timestamp models with two URL strings into one
 * object, which Jackson fills from the JSON keys of the same names.
 */
package kr.co.raltalin.videoplayer.player.util

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field defaults to null, so a key missing from the JSON leaves it null for callers to
 * check; unknown keys are skipped on read.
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
    var timestamps: ArrayList<PreviewThumbnailTimeStampModel>? = null
)
