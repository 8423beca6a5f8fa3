package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import databinding.PlayerControlsBinding2
import kr.co.raltalin.videoplayer.model.like.LikeResponse

/**
 * 좋아요 조회 결과를 뷰홀더와 화면에 반영합니다.
 */
internal class RecommClipLikeStateUpdater(
    private val result: Map<String, LikeResponse>,
    private val mediaId: String,
    private val holder: HomeListRecommClipAdapter.ViewHolder,
    private val binding: PlayerControlsBinding2
) {
    fun update() {
        // A response without this mediaId leaves likeCount and isLike unchanged. Otherwise both
        // are stored on the holder before setLikeState receives the new isLike value.
        if (result.containsKey(mediaId)) {
            holder.likeCount = result.getValue(mediaId).likeCount
            holder.isLike = result.getValue(mediaId).isLike
            holder.setLikeState(holder.isLike, binding)
        }
    }
}
