package kr.co.raltalin.videoplayer.model.player

// 유사 프로그램 데이터
data class SimilarProgramContent(
    val items: List<SimilarProgramItem>? = null
)
