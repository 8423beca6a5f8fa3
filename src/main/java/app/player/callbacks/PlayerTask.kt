/*
 * A Runnable that, when run, scrolls a RecyclerView to the item flagged as current in the
 * adapter's list, then clears the adapter's header flag. The scroll happens only on the first
 * attempt (attempt at most 0) and only when the passed list is non-null and non-empty. The header
 * reset runs on every call.
 */
package app.player.callbacks

import androidx.recyclerview.widget.RecyclerView
import kr.co.raltalin.videoplayer.ui.player.PlayerListAdapter2
import logging.Logger2

/**
 * mode is 1 from the list constructor; run() treats every value other than 0 as the list case.
 */
class PlayerTask : Runnable {

    constructor(
        attempt: Int,
        listRef: ArrayList<*>?,
        adapter: PlayerListAdapter2,
        recyclerView: RecyclerView,
    ) {
        mode = 1
        this.attempt = attempt
        this.payload = listRef
        this.target = adapter
        this.owner = recyclerView
    }

    @JvmField val mode: Int
    @JvmField val attempt: Int
    @JvmField val payload: Any?
    @JvmField val target: Any
    @JvmField val owner: Any

    override fun run() {
        // Only an else branch exists, so every mode value takes this path.
        when (mode) {
            else -> {
                val listRef = this.payload as ArrayList<*>?
                val adapter = this.target as PlayerListAdapter2
                val recyclerView = this.owner as RecyclerView
                // With attempt 1 or more, or an empty or null list, the scroll is skipped but the
                // header is still reset.
                if (this.attempt <= 0 && listRef != null && listRef.size > 0) {
                    // This stays -1 when no item is current. For items [a, b(current), c] the loop
                    // stops with 1.
                    var targetIndex = -1
                    val items = adapter.currentList
                    for (i in items.indices) {
                        if (items[i].isCurrent) {
                            targetIndex = i
                            break
                        }
                    }
                    Logger2.log("[플레이어더보기]=> 가로 모드 스크롤 위치: $targetIndex")
                    // The range check rejects -1 and any index at or beyond itemCount, so no
                    // scroll occurs then.
                    if (targetIndex in 0..<adapter.itemCount) {
                        recyclerView.scrollToPosition(targetIndex)
                    }
                }
                adapter.isHeaderShown = false
                Logger2.log("[플레이어더보기]=> 가로 모드 상태 초기화 완료")
            }
        }
    }
}
