/*
 * Starts loading the next page when the list is scrolled to its last item. On every scroll it
 * compares the last visible position from a LinearLayoutManager with the adapter's item count.
 * When they match and the fragment's isPaging flag is clear, it sets the flag and requests a page
 * URI built for the current tab. SubTabsLoadCallback clears the flag again.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import logging.Logger2

class BottomReachedScrollListener(
    private val fragment: VodTabSubFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        val lmManager = recyclerView.layoutManager
        val llm = (lmManager as? LinearLayoutManager)

        val lastVisibleItemIndex = llm?.findLastVisibleItemPosition()

        val totalItemCount = fragment.binding?.listView?.adapter?.itemCount

        totalItemCount?.let {
            // Matches only when the final item is visible. For example, with 20 items the last
            // visible index must be 19. A layout manager that is not linear gives null here and
            // never matches.
            if (lastVisibleItemIndex == it - 1) {
                Logger2.e("Reached the bottom of the list")
                if (fragment.isPaging.not()) {
                    fragment.isPaging = true
                    // Tab index 11 builds its own page URI, and every other tab uses 12.
                    val uri = when(fragment.tabIndex) {
                        11 -> {
                            VodTabSubFragment.buildPageUri(fragment, 11)
                        }
                        else -> {
                            VodTabSubFragment.buildPageUri(fragment, 12)
                        }
                    }
                    fragment.requestVodList("${uri}", true)
                }
            }
        }
    }
}
