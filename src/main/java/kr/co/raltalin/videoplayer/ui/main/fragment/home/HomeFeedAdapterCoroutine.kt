/*
 * Rebuilds the home RecyclerView from a parsed feed, swapping in a fresh layout manager and a new
 * HomeFeedAdapter wired to the fragment's players and listeners.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home

import androidx.recyclerview.widget.LinearLayoutManager
import kr.co.raltalin.videoplayer.model.home.HomeFeedResponse
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeFeedAdapter

fun HomeFeedAdapterCoroutine(
    fragment: HomeFragment,
    data: HomeFeedResponse
) {
    fragment.binding?.homeList?.adapter = null
    fragment.binding?.homeList?.layoutManager = LinearLayoutManager(fragment.context)

    fragment.binding?.homeList?.adapter = HomeFeedAdapter(
        fragment.feedViewModelAccessor(),
        data,
        fragment.requireContext(),
        fragment.viewLifecycleOwner,
        fragment,
        fragment.activePlayers,
        fragment.appLinkListener,
        fragment.playerListener
    )

    // Caches one view per feed item, so rows are kept rather than rebound on scroll; a null list
    // gives a cache size of 0.
    fragment.binding?.homeList?.setItemViewCacheSize(data.list?.size ?: 0)
}
