/*
 * Home screen operations: login prompt, login completion, feed refresh.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home

/**
 * 홈 화면 동작
 */
interface HomeFragmentActions {
    fun showLoginPrompt()
    fun onLoginComplete()
    fun refreshHomeFeed()
}
