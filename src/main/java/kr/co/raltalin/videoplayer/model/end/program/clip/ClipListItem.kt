/*
 * Two row kinds for a clip list: a title with a count, or a nullable list of items.
 */
package kr.co.raltalin.videoplayer.model.end.program.clip

import kr.co.raltalin.videoplayer.model.end.program.vod.ListItem

sealed class ClipListItem {

    data class Title(
        val title: String,
        val count: Int
    ) : ClipListItem()

    data class VodItem(
        val clipList: List<ListItem>?
    ) : ClipListItem()

}
