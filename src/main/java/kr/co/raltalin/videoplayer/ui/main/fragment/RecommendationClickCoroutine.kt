package kr.co.raltalin.videoplayer.ui.main.fragment

import kotlinx.coroutines.delay

/**
 * 추천 콘텐츠 클릭 처리.
 *
 * 400ms 기다린 뒤 hideMenu 를 호출한다.
 */
internal suspend fun LiveFragment.onRecommendationContentClick() {
    // delay suspends without blocking, and cancelling the scope within 400ms skips hideMenu.
    delay(400L)
    hideMenu()
}
