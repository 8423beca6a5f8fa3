package kr.co.raltalin.videoplayer.ui.end.fragment

import android.view.View

/**
 * 빈 Home 탭 안내 문구를 보여준다.
 */
internal fun HomeTabSubFragment.showEmptyState() {
    // This does nothing when binding is null.
    binding?.contentLayout?.visibility = View.VISIBLE
    binding?.titleView?.text = "표시할 내용이 없습니다"
}
