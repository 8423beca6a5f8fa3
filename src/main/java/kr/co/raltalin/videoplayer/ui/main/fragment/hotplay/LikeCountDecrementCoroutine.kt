/*
 * Decreases the holder's like count by one and marks it unliked.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.hotplay

fun decrementLikeCount(viewHolder: HotPlayAdapter.VideoViewHolder) {
    viewHolder.likeCount = viewHolder.likeCount - 1
    viewHolder.setLiked(false)
}
