/*
 * Runs when the sub-tab list arrives. It resets the fragment's paging state and then picks the URL
 * to load. If the incoming list has entries, it takes the data URL of the first or second sub-tab,
 * stores it on the fragment and requests it. If no URL is found, it shows the empty state. When
 * nothing is to be requested, the empty state is shown as long as offset is not positive.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

class SubTabsLoadCallback(
    private val fragment: VodTabSubFragment
) : Function1<Any?, Unit> {

    private val url = ""
    private val autoLoad = false

    override fun invoke(p1: Any?) {
        val cataList = p1 as ArrayList<*>?
        if (fragment.offset > 0) {
            fragment.offset = 0
        }
        // Clearing isPaging lets BottomReachedScrollListener request another page again.
        if (fragment.isPaging) {
            fragment.isPaging = false
        }

        val callUrl = url

        val shouldCallApi = (cataList != null && cataList.isNotEmpty()) || callUrl.isNotEmpty()
        if (shouldCallApi) {
            if (callUrl.isEmpty()) {
                val name =
                    fragment.dataModel.subTabs.value?.get(0)?.name
                // The first sub-tab is used only when its name contains the marker text. Otherwise
                // the second one is used, and getOrNull yields an empty URL when there is only one
                // sub-tab.
                if (name?.contains("최신순") == true) {
                    fragment.url =
                        fragment.dataModel.subTabs.value?.get(0)
                            ?.sublistDataUrl.orEmpty()
                } else {
                    fragment.url =
                        fragment.dataModel.subTabs.value?.getOrNull(1)
                            ?.sublistDataUrl.orEmpty()
                }
            } else {
                fragment.url = "${callUrl}"
            }
            // URLs starting with "S" are never requested; no URL shows the empty state.
            if (fragment.url.isEmpty()) {
                VodTabSubFragment.showEmptyState(fragment)
            } else if (fragment.url.startsWith("S").not()) {
                // The autoLoad field is passed as the request's second argument, while the scroll
                // listener passes true there.
                fragment.requestVodList(fragment.url, autoLoad)
            }

        } else {
            if (fragment.offset <= 0) {
                VodTabSubFragment.showEmptyState(fragment)
            }
        }
    }
}
