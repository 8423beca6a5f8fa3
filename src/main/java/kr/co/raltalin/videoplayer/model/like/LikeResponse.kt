package kr.co.raltalin.videoplayer.model.like

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * - 보관/좋아요 상태 정보 응답
 */
@Keep
data class LikeResponse(
    /**
     * 좋아요 갯수
     */
    @SerializedName("likecount")
    val likeCount: Int,

    /**
     * 좋아요 사용여부
     */
    @get:JvmName("isLike")
    @SerializedName("is_like")
    val isLike: Boolean,
)
