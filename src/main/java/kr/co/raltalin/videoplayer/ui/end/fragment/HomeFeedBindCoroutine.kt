/*
 * Pushes a parsed feed into the feed view model, then gives the fragment's RecyclerView a linear
 * layout and a HomeFeedAdapter built from the fragment's own state; any throwable, such as the !!
 * on a null list, is only logged.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import kr.co.raltalin.videoplayer.model.home.HomeFeedResponse
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeFeedAdapter
import logging.Logger2

/** 뷰모델에 피드를 반영하고 RecyclerView 에 어댑터를 연결한다. */
internal fun HomeTabSubFragment.bindHomeFeed(model: HomeFeedResponse) {
    try {
        val viewModel = this.feedViewModel
        viewModel.homeFeed.value = HomeFeedResponse(model.list!!, model.statusCode)
        val homeListener = HomeTabSubFragment.findHomeListener(this)
        binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(this@bindHomeFeed.context)
            adapter = HomeFeedAdapter(
                this@bindHomeFeed.feedViewModel, model, requireContext(), viewLifecycleOwner,
                homeListener, pendingItems, appLinkHandler, playerCallback
            )
        }
        // Caches one item view per feed entry off-screen, so a 12-item list keeps up to 12 views
        // cached.
        binding?.recyclerView?.setItemViewCacheSize(
            model.list!!.size
        )
    } catch (e: Throwable) {
        Logger2.d(e)
    }
}
