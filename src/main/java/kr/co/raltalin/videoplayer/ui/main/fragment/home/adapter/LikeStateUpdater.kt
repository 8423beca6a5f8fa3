package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import databinding.LiveItemBinding
import kr.co.raltalin.videoplayer.model.like.LikeResponse

/**
 * 좋아요 조회 결과를 어댑터와 화면에 반영합니다.
 */
internal class LikeStateUpdater(
    private val result: Map<String, LikeResponse>,
    private val programId: String,
    private val adapter: HomeListLiveAdapter,
    private val binding: LiveItemBinding
) {
    fun update() {
        // A response without this programId leaves likeCount and likeState unchanged. Otherwise both
        // are stored before setLikeState is called with the new likeState value.
        if (result.containsKey(programId)) {
            adapter.likeCount = result.getValue(programId).likeCount
            adapter.likeState = result.getValue(programId).isLike
            adapter.setLikeState(adapter.likeState, binding)
        }
    }
}
