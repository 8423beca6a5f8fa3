/*
 * Top-level reply wrapping a SimilarProgramContent, which may be null.
 */
package kr.co.raltalin.videoplayer.model.player

data class SimilarProgramResponse(
    val content : SimilarProgramContent? = null

)
