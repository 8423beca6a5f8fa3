/*
 * Shows the login prompt; HomeFeedCoroutine calls it when no network is available.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home

fun HomeFeedDoneCoroutine(fragment: HomeFragment) {
    fragment.showLoginPrompt()
}
