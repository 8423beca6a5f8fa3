/*
 * Shows the login prompt after the home request returns an unsuccessful status.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home

fun HomeFeedFailureCoroutine(fragment: HomeFragment) {
    fragment.showLoginPrompt()
}
