/*
 * Shows the login prompt when subscriptions cannot load for lack of network.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home

fun SubscriptionListUiCoroutine(fragment: HomeFragment) {
    fragment.showLoginPrompt()
}
