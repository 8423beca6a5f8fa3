/*
 * Increases the holder's like count by one and marks it liked.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.hotplay

fun incrementLikeCount(viewHolder: HotPlayAdapter.VideoViewHolder) {
    viewHolder.likeCount = viewHolder.likeCount + 1
    viewHolder.setLiked(true)
}
